/*
 * Room database implementation for two tables, home_screen_banner and remote_model_db, at schema
 * version 1. createOpenHelper builds a RoomOpenHelper whose delegate creates, drops and validates
 * the tables and passes lifecycle events to the registered callbacks. The invalidation tracker
 * watches the same two tables. photoDao hands out one shared HomeScreenDao_Impl, and
 * clearAllTables empties both tables in one transaction off the main thread.
 */
package com.welvaria.photoeditor.database;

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

import unnamed.HomeScreenDao;
import unnamed.HomeScreenDao_Impl;

public final class PhotoEditorDataBase_Impl extends PhotoEditorDataBase {
  /**
   * Created lazily by photoDao; volatile so the first, unlocked read there sees a fully built
   * object.
   */
  public volatile HomeScreenDao_Impl _listStore;

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views are declared, so both maps are empty and only the two named
    // tables are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "home_screen_banner","remote_model_db");
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) sets schema version 1. The first hash matches the one createAllTables writes
    // into room_master_table, and RoomOpenHelper compares the stored hash with these on open to
    // tell whether the schema changed.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      // Creates both tables and stores the identity hash.
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // src and animPath may be NULL, while adapterPosition and checked may not. id is assigned
        // by AUTOINCREMENT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `home_screen_banner` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `src` TEXT, `animPath` TEXT, `adapterPosition` INTEGER NOT NULL, `checked` INTEGER NOT NULL)");
        // title is the primary key, so each title appears at most once, and no column accepts
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `remote_model_db` (`title` TEXT NOT NULL, `ratio` INTEGER NOT NULL, `features` TEXT NOT NULL, `adapterPosition` INTEGER NOT NULL, `checked` INTEGER NOT NULL, PRIMARY KEY(`title`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row, id 42, holding the current identity hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '94c3f00bcc5b39d469567e76ef12236e')");
      }

      // Drops both tables.
      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `home_screen_banner`");
        _db.execSQL("DROP TABLE IF EXISTS `remote_model_db`");
        // After the drop, each registered callback is told of the destructive migration; a null
        // list means none are registered.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a fresh database and forwards the event to every registered
      // callback.
      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      // Keeps the opened database and notifies the callbacks.
      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // The tracker is set up on this connection before any callback runs.
        internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public final void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Before a migration, DBUtil drops Room's FTS sync triggers.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the schema of both tables with the expected one.
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives the name, declared type, NOT NULL flag and position in the primary key
        // (0 for none). id is the only key column here, at position 1.
        final HashMap<String, TableInfo.Column> _columnsBannerDB = new HashMap<String, TableInfo.Column>(5);
        _columnsBannerDB.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerDB.put("src", new TableInfo.Column("src", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerDB.put("animPath", new TableInfo.Column("animPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerDB.put("adapterPosition", new TableInfo.Column("adapterPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerDB.put("checked", new TableInfo.Column("checked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet _foreignKeysBannerDB = new HashSet<>(0);
        final HashSet _indicesBannerDB = new HashSet<>(0);
        final TableInfo _infoBannerDB = new TableInfo("home_screen_banner", _columnsBannerDB, _foreignKeysBannerDB, _indicesBannerDB);
        // TableInfo.read describes the table as it exists in the file. Any difference in columns,
        // foreign keys or indices fails validation, with a message listing expected against found,
        // and checking stops at the first failing table.
        final TableInfo _existingBannerDB = TableInfo.read(_db, "home_screen_banner");
        if (! _infoBannerDB.equals(_existingBannerDB)) {
          return new RoomOpenHelper.ValidationResult(false, "home_screen_banner(com.welvaria.photoeditor.screens.home.data.model.BannerModel).\n"
                  + " Expected:\n" + _infoBannerDB + "\n"
                  + " Found:\n" + _existingBannerDB);
        }
        // Same check for remote_model_db, whose only key column is title, at position 1.
        final HashMap<String, TableInfo.Column> _columnsRemoteModelDB = new HashMap<String, TableInfo.Column>(5);
        _columnsRemoteModelDB.put("title", new TableInfo.Column("title", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteModelDB.put("ratio", new TableInfo.Column("ratio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteModelDB.put("features", new TableInfo.Column("features", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteModelDB.put("adapterPosition", new TableInfo.Column("adapterPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteModelDB.put("checked", new TableInfo.Column("checked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet _foreignKeysRemoteModelDB = new HashSet<>(0);
        final HashSet _indicesRemoteModelDB = new HashSet<>(0);
        final TableInfo _infoRemoteModelDB = new TableInfo("remote_model_db", _columnsRemoteModelDB, _foreignKeysRemoteModelDB, _indicesRemoteModelDB);
        final TableInfo _existingRemoteModelDB = TableInfo.read(_db, "remote_model_db");
        if (! _infoRemoteModelDB.equals(_existingRemoteModelDB)) {
          return new RoomOpenHelper.ValidationResult(false, "remote_model_db(com.welvaria.photoeditor.screens.home.data.remoteModel.RemoteModel).\n"
                  + " Expected:\n" + _infoRemoteModelDB + "\n"
                  + " Found:\n" + _existingRemoteModelDB);
        }
        // Both tables matched the expected schema.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "94c3f00bcc5b39d469567e76ef12236e", "b8cdaf765ed8697ba78a762247f93fbc");
    // The file name and the SQLite helper factory come from the configuration, and the open
    // callback carries the create, migrate and validate steps above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Both DELETEs run in one transaction, so either both tables are emptied or neither is.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `home_screen_banner`");
      _db.execSQL("DELETE FROM `remote_model_db`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even if a DELETE throws. The WAL checkpoint then moves logged pages
      // into the database file, and VACUUM runs only outside an enclosing transaction, since
      // SQLite refuses it inside one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are defined, so the list is empty.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO class to the converter classes it needs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The home DAO is registered with no type converters.
    _typeConvertersMap.put(HomeScreenDao.class, HomeScreenDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public final HomeScreenDao photoDao() {
    // Double-checked locking on the volatile field. Only one HomeScreenDao_Impl is created per
    // database, and later calls skip the lock.
    if (_listStore != null) {
      return _listStore;
    } else {
      synchronized(this) {
        if(_listStore == null) {
          _listStore = new HomeScreenDao_Impl(this);
        }
        return _listStore;
      }
    }
  }
}
