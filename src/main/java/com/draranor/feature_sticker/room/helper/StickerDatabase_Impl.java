/*
 * Keeps the SQLite store for three tables, holding sticker packages, bubble-text styles and font
 * packages, each keyed by an auto-incremented uuid. createOpenHelper wraps a version-3 delegate in
 * a RoomOpenHelper. That helper creates all three tables on first open, checks each stored schema
 * in turn on later opens, drops the tables on a destructive migration and passes lifecycle events
 * on to registered callbacks. onOpen stores the database and starts the invalidation tracker,
 * which watches all three tables. getStickerDao builds one DAO per instance on first use and
 * returns it.
 */
package com.draranor.feature_sticker.room.helper;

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
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.PackageDao;
import unnamed.StyleRepository;

public final class StickerDatabase_Impl extends StickerDatabase {
    /**
     * Declared as PackageDao but returned as StyleRepository, so PackageDao must be a
     * StyleRepository subtype. It is volatile because getStickerDao reads it without the lock.
     */
    public volatile PackageDao _packageDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 3 and the first hash below, which equals the one stored in room_master_table,
        // let RoomOpenHelper detect an upgrade or a changed schema. Any migrations come from the
        // configuration, since getAutoMigrations adds none.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // StickerPackage has 13 columns, and uuid is the SQLite-assigned key. id is a
                // separate NOT NULL integer with no uniqueness constraint, so two rows may share
                // an id. stickers is required while stickers_v2 may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `StickerPackage` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `grid_span` INTEGER NOT NULL, `num_of_sticker` INTEGER NOT NULL, `bg_color` TEXT, `assets_zip` TEXT, `thumbnail` TEXT, `is_pro` INTEGER NOT NULL, `version` INTEGER NOT NULL, `stickers` TEXT NOT NULL, `stickers_v2` TEXT, `modified_date` INTEGER, `uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // BubbleText has 12 columns. padding is REAL, patterns is required text, and id
                // again has no uniqueness constraint.
                db.execSQL("CREATE TABLE IF NOT EXISTS `BubbleText` (`id` INTEGER NOT NULL, `pattern_type` INTEGER NOT NULL, `padding` REAL NOT NULL, `min_line` INTEGER NOT NULL, `alignment` INTEGER NOT NULL, `assets_zip` TEXT, `thumbnail` TEXT, `is_pro` INTEGER NOT NULL, `version` INTEGER NOT NULL, `patterns` TEXT NOT NULL, `modified_date` INTEGER, `uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // FontPackage has 4 columns. font_packages is required, while category and
                // thumbnail may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `FontPackage` (`category` TEXT, `thumbnail` TEXT, `font_packages` TEXT NOT NULL, `uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here must equal the first string passed to RoomOpenHelper.
                // INSERT OR REPLACE overwrites any earlier value in the single row at id 42.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ef4a55be79891f17f2f5daa520733738')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // All three tables are dropped before any callback hears of the destructive
                // migration, so callbacks see the tables already gone.
                db.execSQL("DROP TABLE IF EXISTS `StickerPackage`");
                db.execSQL("DROP TABLE IF EXISTS `BubbleText`");
                db.execSQL("DROP TABLE IF EXISTS `FontPackage`");
                if (mCallbacks != null) {
                    // The size is read once before the loop, so a callback added during the loop
                    // is not reached.
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // The database and the tracker are set up before callbacks run, so a callback's
                // onOpen can query and observe right away.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // Called before migration steps run; it removes any FTS sync triggers Room keeps.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Capacity 13 equals the column count. The boolean is NOT NULL and the int after it
                // the primary-key position (1 only for uuid), matching the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsStickerPackage = new HashMap<String, TableInfo.Column>(13);
                _columnsStickerPackage.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStickerPackage.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStickerPackage.put("grid_span", new TableInfo.Column("grid_span", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStickerPackage.put("num_of_sticker", new TableInfo.Column("num_of_sticker", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStickerPackage.put("bg_color", new TableInfo.Column("bg_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStickerPackage.put("assets_zip", new TableInfo.Column("assets_zip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStickerPackage.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStickerPackage.put("is_pro", new TableInfo.Column("is_pro", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStickerPackage.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStickerPackage.put("stickers", new TableInfo.Column("stickers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStickerPackage.put("stickers_v2", new TableInfo.Column("stickers_v2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStickerPackage.put("modified_date", new TableInfo.Column("modified_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStickerPackage.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStickerPackage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet _indicesStickerPackage = new HashSet(0);
                final TableInfo _infoStickerPackage = new TableInfo("StickerPackage", _columnsStickerPackage, _foreignKeysStickerPackage, _indicesStickerPackage);
                // The live StickerPackage schema must match every column's type, nullability and
                // key position. Checking stops at the first failing table, so when this one fails,
                // BubbleText and FontPackage are never compared.
                final TableInfo _existingStickerPackage = TableInfo.read(db, "StickerPackage");
                if (!_infoStickerPackage.equals(_existingStickerPackage)) {
                    return new RoomOpenHelper.ValidationResult(false, "StickerPackage(com.draranor.feature_sticker.room.data.StickerPackage).\n"
                            + " Expected:\n" + _infoStickerPackage + "\n"
                            + " Found:\n" + _existingStickerPackage);
                }
                // Capacity 12 equals the BubbleText column count. The same flags apply, and
                // padding is the only REAL column.
                final HashMap<String, TableInfo.Column> _columnsBubbleText = new HashMap<String, TableInfo.Column>(12);
                _columnsBubbleText.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBubbleText.put("pattern_type", new TableInfo.Column("pattern_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBubbleText.put("padding", new TableInfo.Column("padding", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBubbleText.put("min_line", new TableInfo.Column("min_line", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBubbleText.put("alignment", new TableInfo.Column("alignment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBubbleText.put("assets_zip", new TableInfo.Column("assets_zip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBubbleText.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBubbleText.put("is_pro", new TableInfo.Column("is_pro", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBubbleText.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBubbleText.put("patterns", new TableInfo.Column("patterns", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBubbleText.put("modified_date", new TableInfo.Column("modified_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBubbleText.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBubbleText = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet _indicesBubbleText = new HashSet(0);
                final TableInfo _infoBubbleText = new TableInfo("BubbleText", _columnsBubbleText, _foreignKeysBubbleText, _indicesBubbleText);
                // Reached only if StickerPackage passed.
                final TableInfo _existingBubbleText = TableInfo.read(db, "BubbleText");
                if (!_infoBubbleText.equals(_existingBubbleText)) {
                    return new RoomOpenHelper.ValidationResult(false, "BubbleText(com.draranor.feature_sticker.room.data.BubbleText).\n"
                            + " Expected:\n" + _infoBubbleText + "\n"
                            + " Found:\n" + _existingBubbleText);
                }
                // Of the four columns, only font_packages and uuid are NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsFontPackage = new HashMap<String, TableInfo.Column>(4);
                _columnsFontPackage.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFontPackage.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFontPackage.put("font_packages", new TableInfo.Column("font_packages", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFontPackage.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFontPackage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet _indicesFontPackage = new HashSet(0);
                final TableInfo _infoFontPackage = new TableInfo("FontPackage", _columnsFontPackage, _foreignKeysFontPackage, _indicesFontPackage);
                final TableInfo _existingFontPackage = TableInfo.read(db, "FontPackage");
                // A mismatch here fails the open with a message naming the entity class. Only when
                // all three tables pass does the method reach the valid result below.
                if (!_infoFontPackage.equals(_existingFontPackage)) {
                    return new RoomOpenHelper.ValidationResult(false, "FontPackage(com.draranor.feature_sticker.room.data.FontPackage).\n"
                            + " Expected:\n" + _infoFontPackage + "\n"
                            + " Found:\n" + _existingFontPackage);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ef4a55be79891f17f2f5daa520733738", "eb954b12095fd2199b1e1c3eff2a3efb");
        // Passes the RoomOpenHelper to the factory's helper, so create, upgrade and open all go
        // through the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqCfg = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqCfg);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Rejects calls on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes share one transaction, so either every table is emptied or, on an
            // exception, none is. DELETE does not reset the AUTOINCREMENT counters: if rows with
            // uuid up to 5 are deleted, the next insert still gets 6.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `StickerPackage`");
            _db.execSQL("DELETE FROM `BubbleText`");
            _db.execSQL("DELETE FROM `FontPackage`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs after the transaction ends, whether it committed or rolled back. VACUUM is
            // tried only outside any enclosing transaction, since SQLite refuses it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers registered on any of these three table names are notified when that table
        // changes. There are no shadow tables or views, so both maps are empty.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "StickerPackage","BubbleText","FontPackage");
    }

    @Override
    public final List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so this list is empty and the spec set below is empty
        // as well.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // StyleRepository needs no type converters, so its entry is an empty list.
        _typeConvertersMap.put(StyleRepository.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final StyleRepository getStickerDao() {
        // Double-checked locking: the unlocked check avoids taking the lock once the DAO exists.
        // The re-check inside the lock stops two racing threads from each creating a DAO.
        if (_packageDao != null) {
            return _packageDao;
        } else {
            synchronized(this) {
                if(_packageDao == null) {
                    _packageDao = new PackageDao(this);
                }
                return _packageDao;
            }
        }
    }
}
