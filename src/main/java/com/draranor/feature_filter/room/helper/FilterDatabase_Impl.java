/*
 * Keeps the SQLite store for one `Filter` table, whose rows hold an optional category, a required
 * filters text and an auto-incremented uuid key. createOpenHelper wraps a delegate in a
 * RoomOpenHelper. That helper creates the table on first open, compares the stored schema with the
 * expected columns on later opens and passes lifecycle events on to the registered callbacks.
 * onOpen records the opened database and starts the invalidation tracker, which watches `Filter`.
 * getFilterDao builds the DAO once per instance, on first use, and hands the same object to every
 * caller.
 */
package com.draranor.feature_filter.room.helper;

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

import unnamed.FilterDao;
import unnamed.FilterDaoImpl;

public final class FilterDatabase_Impl extends FilterDatabase {
    /**
     * Starts null and is set once by getFilterDao. It is volatile so the unlocked null check there
     * sees a fully built DAO that another thread published.
     */
    public volatile FilterDaoImpl _filterDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate carries schema version 1. The first hash string passed below equals the
        // hash written into room_master_table, and RoomOpenHelper compares the two to detect a
        // stored schema that differs from this one.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // category may be NULL and filters may not. When an insert gives uuid no value or
                // NULL, SQLite assigns it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Filter` (`category` TEXT, `filters` TEXT NOT NULL, `uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with id 42, so running this step again
                // overwrites the stored hash instead of adding a second row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8b39b4a217808680b8fb831fdfffbdd4')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // This runs on a destructive fallback migration. Each registered callback is told
                // only after the table is gone.
                db.execSQL("DROP TABLE IF EXISTS `Filter`");
                // The field is read once into a local, so the null check and the loop both use the
                // same list.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set and the tracker initialised before user callbacks run. This way
                // a callback's onOpen already has a usable database and working change tracking.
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
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // Called before migration steps run; it removes any FTS sync triggers Room keeps.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // For each column the boolean is NOT NULL and the int after it the primary-key
                // position (1 only for uuid), e.g. `filters` is true and 0.
                final HashMap<String, TableInfo.Column> _columnsFilter = new HashMap<String, TableInfo.Column>(3);
                _columnsFilter.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFilter.put("filters", new TableInfo.Column("filters", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFilter.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFilter = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet _indicesFilter = new HashSet(0);
                final TableInfo _infoFilter = new TableInfo("Filter", _columnsFilter, _foreignKeysFilter, _indicesFilter);
                // TableInfo.read takes the live schema of `Filter`. equals then compares each
                // column's name, type, NOT NULL flag and key position, plus the empty foreign-key
                // and index sets. Any extra, missing or altered column fails the check.
                final TableInfo _existingFilter = TableInfo.read(db, "Filter");
                if (!_infoFilter.equals(_existingFilter)) {
                    // A false result makes RoomOpenHelper refuse the open and report this
                    // expected-versus-found text.
                    return new RoomOpenHelper.ValidationResult(false, "Filter(com.draranor.feature_filter.room.data.Filter).\n"
                            + " Expected:\n" + _infoFilter + "\n"
                            + " Found:\n" + _existingFilter);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "8b39b4a217808680b8fb831fdfffbdd4", "bc70b02e7ed2c9d13f71b435dc333c86");
        // The platform helper gets the database name from the Room configuration and the
        // RoomOpenHelper above as its callback, so create, upgrade and open all pass through the
        // delegate.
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
            // The delete commits only if setTransactionSuccessful is reached. An exception before
            // that point rolls it back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Filter`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs even if the delete failed. A full WAL checkpoint moves the log into the
            // main file, and then VACUUM shrinks the file. VACUUM is skipped while an enclosing
            // transaction is still open, because SQLite refuses VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables or views, so both maps are empty and only writes to
        // `Filter` notify observers.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Filter");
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
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Pairs the DAO interface with the converter classes its implementation reports needing,
        // so Room can check that each one has been supplied.
        _typeConvertersMap.put(FilterDao.class, FilterDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public final FilterDao getFilterDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists. The second
        // check inside the lock stops two threads that both saw null from building two DAOs.
        if (_filterDao != null) {
            return _filterDao;
        } else {
            synchronized(this) {
                if(_filterDao == null) {
                    _filterDao = new FilterDaoImpl(this);
                }
                return _filterDao;
            }
        }
    }
}
