/*
 * Defines the Room database behind two SQLite tables, MosaicDrawRemote and MagicDrawRemote, and
 * hands out the single data-access object used to reach them. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates or drops the tables, checks the on-disk schema against the
 * expected columns, and forwards create, open and destructive-migration events to any registered
 * callbacks. The invalidation tracker watches the same two table names, so observers learn of
 * writes to either one. clearAllTables empties both tables in one transaction, and getDrawingDao
 * builds a RemoteDrawDao lazily and then returns that same instance on every later call.
 */
package com.welvaria.photoeditor.retrofitUtils.helper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.DrawRemoteSource;
import unnamed.RemoteDrawDao;

public final class PhotoEditorDatabase_Impl extends PhotoEditorDatabase {
    public static final int DATABASE_VERSION;

    /**
     * Volatile so that a thread taking the unlocked fast path in getDrawingDao sees a fully
     * constructed RemoteDrawDao and not a partly published reference.
     */
    public volatile RemoteDrawDao drawDao;

    static {
        DATABASE_VERSION = 0;
    }

    /**
     * An empty set means this database asks for no AutoMigrationSpec instances from its
     * configuration.
     */
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    /**
     * No automatic migrations are supplied, so any schema version change must be covered by
     * migrations set up elsewhere in the configuration.
     */
    @Override
    public final List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    /**
     * The table names passed here must match the CREATE TABLE names exactly, or writes to that
     * table will not notify observers; the empty maps mean there are no shadow tables and no views
     * to track.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "MosaicDrawRemote", "MagicDrawRemote");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate carries version 2, and the first hash string must equal the one
        // createAllTables writes into room_master_table, because RoomOpenHelper compares the
        // stored hash with it when the file is opened.
        final SupportSQLiteOpenHelper.Callback _openHelper =
                new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
                    @Override
                    public void createAllTables(final SupportSQLiteDatabase db) {
                        // uuid is the auto-incremented primary key, so id is not required to be
                        // unique and two rows may share the same id.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `MosaicDrawRemote` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `image` TEXT, `thumbnail` TEXT, `is_pro` INTEGER NOT NULL, `version` INTEGER NOT NULL, `modified_date` INTEGER, `uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                        db.execSQL("CREATE TABLE IF NOT EXISTS `MagicDrawRemote` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `num_of_image` INTEGER NOT NULL, `draw_type` INTEGER NOT NULL, `spacing` REAL, `assets_zip` TEXT, `thumbnail` TEXT, `max_stroke_size` REAL, `min_stroke_size` REAL, `default_stroke_size` REAL, `default_opacity_size` REAL, `is_pro` INTEGER NOT NULL, `version` INTEGER NOT NULL, `modified_date` INTEGER, `uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                        // room_master_table holds one row with a fixed id, so INSERT OR REPLACE
                        // overwrites the stored identity hash instead of adding a second row.
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '09747f24bd4457262c339e6ee22183f8')");
                    }

                    @Override
                    public void dropAllTables(final SupportSQLiteDatabase db) {
                        // Only the two entity tables are dropped here; room_master_table is left
                        // in place, and the callbacks are told afterwards that data was destroyed.
                        db.execSQL("DROP TABLE IF EXISTS `MosaicDrawRemote`");
                        db.execSQL("DROP TABLE IF EXISTS `MagicDrawRemote`");
                        // The callback list is read once into a local; when it is null, no
                        // callbacks were registered and the loop is skipped.
                        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                        if (_callbacks != null) {
                            for (RoomDatabase.Callback _callback : _callbacks) {
                                _callback.onDestructiveMigration(db);
                            }
                        }
                    }

                    @Override
                    public void onCreate(final SupportSQLiteDatabase db) {
                        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                        if (_callbacks != null) {
                            for (RoomDatabase.Callback _callback : _callbacks) {
                                _callback.onCreate(db);
                            }
                        }
                    }

                    @Override
                    public void onOpen(final SupportSQLiteDatabase db) {
                        // mDatabase is set before the tracker is initialised and before the
                        // callbacks run, so both already see the open database.
                        mDatabase = db;
                        internalInitInvalidationTracker(db);
                        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                        if (_callbacks != null) {
                            for (RoomDatabase.Callback _callback : _callbacks) {
                                _callback.onOpen(db);
                            }
                        }
                    }

                    @Override
                    public void onPostMigrate(final SupportSQLiteDatabase db) {
                    }

                    @Override
                    public void onPreMigrate(final SupportSQLiteDatabase db) {
                        // Any Room FTS sync triggers are dropped before migrations run;
                        // onPostMigrate leaves them for the open path to deal with.
                        DBUtil.dropFtsSyncTriggers(db);
                    }

                    // Builds the expected TableInfo for each table, reads the live one with
                    // TableInfo.read, and compares them with equals. The first table that differs
                    // returns a failure naming both layouts. For example, if image had been
                    // created NOT NULL, its column would not match the false flag here and
                    // MosaicDrawRemote fails. Success is returned only when both tables match.
                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(
                            final SupportSQLiteDatabase db) {
                        // Capacity 8 covers the 7 columns put here plus uuid, added below. Each
                        // column's boolean mirrors NOT NULL in the DDL, and the primary-key position
                        // after it is 1 only for uuid.
                        final HashMap<String, TableInfo.Column> _columnsMosaicDrawRemote =
                                new HashMap<String, TableInfo.Column>(8);
                        _columnsMosaicDrawRemote.put("id",
                                new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsMosaicDrawRemote.put("name",
                                new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsMosaicDrawRemote.put("image",
                                new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsMosaicDrawRemote.put("thumbnail",
                                new TableInfo.Column("thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsMosaicDrawRemote.put("is_pro",
                                new TableInfo.Column("is_pro", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsMosaicDrawRemote.put("version",
                                new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsMosaicDrawRemote.put("modified_date",
                                new TableInfo.Column("modified_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        // uuid is the eighth column; the table has no foreign keys.
                        _columnsMosaicDrawRemote.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                        // No foreign keys or indices are expected, so an index added to the table
                        // must also be added here and to the DDL, or validation fails.
                        final HashSet<TableInfo.ForeignKey> _foreignKeysMosaicDrawRemote = new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesMosaicDrawRemote =
                                new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoMosaicDrawRemote =
                                new TableInfo("MosaicDrawRemote", _columnsMosaicDrawRemote,
                                        _foreignKeysMosaicDrawRemote, _indicesMosaicDrawRemote);
                        final TableInfo _existingMosaicDrawRemote =
                                TableInfo.read(db, "MosaicDrawRemote");
                        // A mismatch returns at once, so MagicDrawRemote is not checked at all
                        // when MosaicDrawRemote already differs.
                        if (!_infoMosaicDrawRemote.equals(_existingMosaicDrawRemote)) {
                            return new RoomOpenHelper.ValidationResult(false, "MosaicDrawRemote(com.welvaria.photoeditor.retrofitUtils.data.MosaicDrawRemote).\n Expected:\n"
                                            + _infoMosaicDrawRemote + "\n Found:\n" + _existingMosaicDrawRemote);
                        }
                        // Capacity 15 equals the fifteen columns put below, from id through uuid.
                        final HashMap<String, TableInfo.Column> _columnsMagicDrawRemote =
                                new HashMap<String, TableInfo.Column>(15);
                        _columnsMagicDrawRemote.put("id",
                                new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsMagicDrawRemote.put("name",
                                new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsMagicDrawRemote.put("num_of_image",
                                new TableInfo.Column("num_of_image", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsMagicDrawRemote.put("draw_type",
                                new TableInfo.Column("draw_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsMagicDrawRemote.put("spacing",
                                new TableInfo.Column("spacing", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsMagicDrawRemote.put("assets_zip",
                                new TableInfo.Column("assets_zip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsMagicDrawRemote.put("thumbnail",
                                new TableInfo.Column("thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsMagicDrawRemote.put("max_stroke_size",
                                new TableInfo.Column("max_stroke_size", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsMagicDrawRemote.put("min_stroke_size",
                                new TableInfo.Column("min_stroke_size", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsMagicDrawRemote.put("default_stroke_size",
                                new TableInfo.Column("default_stroke_size", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsMagicDrawRemote.put("default_opacity_size",
                                new TableInfo.Column("default_opacity_size", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        // As in MosaicDrawRemote, is_pro and version are NOT NULL, while
                        // modified_date may be null.
                        _columnsMagicDrawRemote.put("is_pro",
                                new TableInfo.Column("is_pro", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsMagicDrawRemote.put("version",
                                new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsMagicDrawRemote.put("modified_date",
                                new TableInfo.Column("modified_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        // uuid is again the only column with primary-key position 1, matching its
                        // PRIMARY KEY AUTOINCREMENT declaration.
                        _columnsMagicDrawRemote.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysMagicDrawRemote = new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesMagicDrawRemote =
                                new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoMagicDrawRemote =
                                new TableInfo("MagicDrawRemote", _columnsMagicDrawRemote,
                                        _foreignKeysMagicDrawRemote, _indicesMagicDrawRemote);
                        final TableInfo _existingMagicDrawRemote =
                                TableInfo.read(db, "MagicDrawRemote");
                        if (!_infoMagicDrawRemote.equals(_existingMagicDrawRemote)) {
                            return new RoomOpenHelper.ValidationResult(false, "MagicDrawRemote(com.welvaria.photoeditor.retrofitUtils.data.MagicDrawRemote).\n Expected:\n"
                                            + _infoMagicDrawRemote + "\n Found:\n" + _existingMagicDrawRemote);
                        }
                        // Reached only when both tables match, with no message needed.
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "09747f24bd4457262c339e6ee22183f8", "552045e5cb0345ea3589f7edece6efe8");
        // The file name comes from the DatabaseConfiguration, and the callback is the
        // RoomOpenHelper above, which runs create, migrate, validate and open against the file.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig =
                SupportSQLiteOpenHelper.Configuration.builder(config.context)
                        .name(config.name)
                        .callback(_openHelper)
                        .build();
        // The factory from the configuration decides the concrete SQLite helper; this method only
        // returns it and never opens the database itself.
        final SupportSQLiteOpenHelper _helper =
                config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Clearing is refused on the main thread, because the deletes, checkpoint and VACUUM block
        // on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or, if a
            // delete throws, endTransaction rolls both back.
            super.beginTransaction();
            // DELETE removes rows but keeps the tables, and SQLite keeps the AUTOINCREMENT counter
            // for uuid, so a new row after clearing gets the next uuid above the old maximum and
            // does not restart at 1.
            _db.execSQL("DELETE FROM `MosaicDrawRemote`");
            _db.execSQL("DELETE FROM `MagicDrawRemote`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The FULL checkpoint copies write-ahead-log pages into the main file, and the
            // returned cursor is closed immediately because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer
            // transaction is still open after endTransaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps the DrawRemoteSource DAO type to an empty list, stating that it needs no type
        // converters from the configuration.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap =
                new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(DrawRemoteSource.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final DrawRemoteSource getDrawingDao() {
        // Fast path without locking once the DAO exists; the volatile field makes this read see a
        // complete object.
        if (drawDao != null) {
            return drawDao;
        } else {
            synchronized (this) {
                // Checked again under the lock so that two threads that both missed the fast path
                // create only one RemoteDrawDao.
                if (drawDao == null) {
                    drawDao = new RemoteDrawDao(this);
                }
                return drawDao;
            }
        }
    }
}
