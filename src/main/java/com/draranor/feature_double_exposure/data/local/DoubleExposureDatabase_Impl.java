/*
 * Room database implementation for a single Blend table served by one DAO. createOpenHelper wraps
 * a RoomOpenHelper delegate, which creates, drops, validates and opens the schema at version 1, in
 * the SQLite open helper made by the configured factory. The invalidation tracker watches Blend,
 * so observers of DAO queries can be told when the table changes. dao() creates one BlendDao_Impl
 * bound to this database on first use and returns that same instance afterwards.
 */
package com.draranor.feature_double_exposure.data.local;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.BlendDao;
import unnamed.BlendDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DoubleExposureDatabase_Impl extends DoubleExposureDatabase {
  // Being volatile, the field makes a BlendDao_Impl published inside the synchronized block of
  // dao() visible fully built to threads that read it without the lock.
  public volatile BlendDao_Impl _blendDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) fixes the schema version at 1. The first hash string passed after the delegate
    // is the value createAllTables writes into room_master_table, which RoomOpenHelper reads back
    // on open to detect a schema mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // uuid is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns ids that are never reused.
        // effects is NOT NULL, while category may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Blend` (`category` TEXT, `effects` TEXT NOT NULL, `uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room keeps its identity hash in the single row with id 42. INSERT OR REPLACE overwrites
        // that row instead of adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c874fa59f7b978a5aaea1d64a385abe2')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        // Only Blend is dropped; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `Blend`");
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
      }

      // The database is stored and the invalidation tracker started before user callbacks run, so
      // those callbacks already see both ready.
      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public final void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Any FTS sync triggers are removed before a migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Rebuilds the expected shape of Blend. Each Column takes a name, a type, a not-null flag,
        // a primary-key position (0 means not in the key, 1 means the first key column), a default
        // value and a last argument of 1.
        final HashMap<String, TableInfo.Column> _columnsBlend = new HashMap<String, TableInfo.Column>(3);
        _columnsBlend.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsBlend.put("effects", new TableInfo.Column("effects", "TEXT", true, 0, null, 1));
        // adds the uuid column and creates the foreign key set
        _columnsBlend.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlend = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlend = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlend = new TableInfo("Blend", _columnsBlend, _foreignKeysBlend, _indicesBlend);
        final TableInfo _existingBlend = TableInfo.read(_db, "Blend");
        // A difference in columns, types, nullability, key position, foreign keys or indices makes
        // equals fail. The false result carries both schemas in its message, and Room then refuses
        // to open the database.
        if (! _infoBlend.equals(_existingBlend)) {
          return new RoomOpenHelper.ValidationResult(false, "Blend(com.draranor.feature_double_exposure.data.entity.BlendCategoryResponse).\n Expected:\n"
                  + _infoBlend + "\n Found:\n" + _existingBlend);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c874fa59f7b978a5aaea1d64a385abe2", "b887745d3dd16dec4286a20b7568368c");
    // The context and database name come from Room's configuration. A null name gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the delete, checkpoint and VACUUM below all do disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Blend`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if the DELETE throws; in that case setTransactionSuccessful was never reached
      // and the delete is rolled back.
      super.endTransaction();
      // A full WAL checkpoint moves logged pages into the main file first. VACUUM is skipped while
      // an outer transaction is still open, because SQLite does not allow it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // With no FTS shadow tables or views, both maps stay empty and the tracker covers only Blend.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Blend");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // BlendDao needs no type converters, so its list is empty.
    _typeConvertersMap.put(BlendDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so the list is empty.
    return Arrays.asList();
  }

  // Double-checked locking: the unlocked read is the fast path. The second null check inside the
  // lock stops two threads that both saw null from creating two DAOs.
  @Override
  public final BlendDao dao() {
    if (_blendDao != null) {
      return _blendDao;
    } else {
      synchronized(this) {
        if(_blendDao == null) {
          _blendDao = new BlendDao_Impl(this);
        }
        return _blendDao;
      }
    }
  }
}
