package com.welvaria.photoeditor.database;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ListStore;
import unnamed.ListStore_Impl;
import unnamed.Migration;
import unnamed.DatabaseConfiguration;
import unnamed.DatabaseUtils;
import unnamed.InvalidationTracker;
import unnamed.RoomOpenHelper;
import unnamed.SupportSQLiteDatabase;
import unnamed.SupportSQLiteOpenHelper;
import unnamed.TableInfo;

public final class PhotoEditorDataBase_Impl extends PhotoEditorDataBase {
  public volatile ListStore_Impl _listStore;

  @Override
  public final InvalidationTracker d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observes changes to the two entity tables. No shadow tables or views are tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "home_screen_banner","remote_model_db");
  }

  @Override
  public final SupportSQLiteOpenHelper e(DatabaseConfiguration config) {
    // Schema version 1. The identity hash passed below must equal the one written into
    // room_master_table, or opening fails the identity check.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      // Creates both tables and stores the identity hash.
      @Override
      public final void a(SupportSQLiteDatabase _db) {
        _db.r("CREATE TABLE IF NOT EXISTS `home_screen_banner` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `src` TEXT, `animPath` TEXT, `adapterPosition` INTEGER NOT NULL, `checked` INTEGER NOT NULL)");
        // title is the primary key, so a second row with the same title conflicts.
        _db.r("CREATE TABLE IF NOT EXISTS `remote_model_db` (`title` TEXT NOT NULL, `ratio` INTEGER NOT NULL, `features` TEXT NOT NULL, `adapterPosition` INTEGER NOT NULL, `checked` INTEGER NOT NULL, PRIMARY KEY(`title`))");
        _db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the single identity hash. Any schema change needs the CREATE statements,
        // this hash, the hash below and the validation columns updated together.
        _db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '94c3f00bcc5b39d469567e76ef12236e')");
      }

      // Drops both tables.
      @Override
      public final void b(SupportSQLiteDatabase _db) {
        // room_master_table is not dropped here.
        _db.r("DROP TABLE IF EXISTS `home_screen_banner`");
        _db.r("DROP TABLE IF EXISTS `remote_model_db`");
        if (PhotoEditorDataBase_Impl.this.g != null) {
          for (int _i = 0, _size = PhotoEditorDataBase_Impl.this.g.size(); _i < _size; _i++) {
            PhotoEditorDataBase_Impl.this.g.get(_i).getClass();
          }
        }
      }

      @Override
      public final void c(SupportSQLiteDatabase _db) {
        if (PhotoEditorDataBase_Impl.this.g != null) {
          for (int _i = 0, _size = PhotoEditorDataBase_Impl.this.g.size(); _i < _size; _i++) {
            PhotoEditorDataBase_Impl.this.g.get(_i).getClass();
          }
        }
      }

      // Keeps the opened database and notifies the callbacks.
      @Override
      public final void d(SupportSQLiteDatabase _db) {
        // The database is stored before m() and the callbacks run, so they see the opened
        // instance.
        PhotoEditorDataBase_Impl.this.a = _db;
        PhotoEditorDataBase_Impl.this.m(_db);
        if (PhotoEditorDataBase_Impl.this.g != null) {
          for (int _i = 0, _size = PhotoEditorDataBase_Impl.this.g.size(); _i < _size; _i++) {
            PhotoEditorDataBase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public final void e() {
      }

      @Override
      public final void f(SupportSQLiteDatabase _db) {
        DatabaseUtils.b(_db);
      }

      // Compares the schema of both tables with the expected one.
      @Override
      public final RoomOpenHelper.ValidationResult g(SupportSQLiteDatabase _db) {
        // These entries mirror the columns of the CREATE statement for home_screen_banner. If
        // either changes alone, validation fails.
        final HashMap<String, TableInfo.Column> _columnsBannerDB = new HashMap<String, TableInfo.Column>(5);
        _columnsBannerDB.put("id", new TableInfo.Column(1, 1, "id", "INTEGER", null, true));
        _columnsBannerDB.put("src", new TableInfo.Column(0, 1, "src", "TEXT", null, false));
        _columnsBannerDB.put("animPath", new TableInfo.Column(0, 1, "animPath", "TEXT", null, false));
        _columnsBannerDB.put("adapterPosition", new TableInfo.Column(0, 1, "adapterPosition", "INTEGER", null, true));
        _columnsBannerDB.put("checked", new TableInfo.Column(0, 1, "checked", "INTEGER", null, true));
        final HashSet _foreignKeysBannerDB = new HashSet<>(0);
        final HashSet _indicesBannerDB = new HashSet<>(0);
        final TableInfo _infoBannerDB = new TableInfo("home_screen_banner", _columnsBannerDB, _foreignKeysBannerDB, _indicesBannerDB);
        final TableInfo _existingBannerDB = TableInfo.a(_db, "home_screen_banner");
        // On the first mismatching table, validation returns failure with the expected and found
        // schemas. The second table is then not checked.
        if (! _infoBannerDB.equals(_existingBannerDB)) {
          return new RoomOpenHelper.ValidationResult("home_screen_banner(com.welvaria.photoeditor.screens.home.data.model.BannerModel).\n"
                  + " Expected:\n" + _infoBannerDB + "\n"
                  + " Found:\n" + _existingBannerDB, false);
        }
        // These entries mirror the CREATE statement for remote_model_db.
        final HashMap<String, TableInfo.Column> _columnsRemoteModelDB = new HashMap<String, TableInfo.Column>(5);
        _columnsRemoteModelDB.put("title", new TableInfo.Column(1, 1, "title", "TEXT", null, true));
        _columnsRemoteModelDB.put("ratio", new TableInfo.Column(0, 1, "ratio", "INTEGER", null, true));
        _columnsRemoteModelDB.put("features", new TableInfo.Column(0, 1, "features", "TEXT", null, true));
        _columnsRemoteModelDB.put("adapterPosition", new TableInfo.Column(0, 1, "adapterPosition", "INTEGER", null, true));
        _columnsRemoteModelDB.put("checked", new TableInfo.Column(0, 1, "checked", "INTEGER", null, true));
        final HashSet _foreignKeysRemoteModelDB = new HashSet<>(0);
        final HashSet _indicesRemoteModelDB = new HashSet<>(0);
        final TableInfo _infoRemoteModelDB = new TableInfo("remote_model_db", _columnsRemoteModelDB, _foreignKeysRemoteModelDB, _indicesRemoteModelDB);
        final TableInfo _existingRemoteModelDB = TableInfo.a(_db, "remote_model_db");
        if (! _infoRemoteModelDB.equals(_existingRemoteModelDB)) {
          return new RoomOpenHelper.ValidationResult("remote_model_db(com.welvaria.photoeditor.screens.home.data.remoteModel.RemoteModel).\n"
                  + " Expected:\n" + _infoRemoteModelDB + "\n"
                  + " Found:\n" + _existingRemoteModelDB, false);
        }
        return new RoomOpenHelper.ValidationResult(null, true);
      }
    }, "94c3f00bcc5b39d469567e76ef12236e", "b8cdaf765ed8697ba78a762247f93fbc");
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.a(config.a);
    _builder.b = config.b;
    // The delegate above becomes the open callback, so create, open and validation all run through
    // it.
    _builder.c = _openCallback;
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.a();
    return config.c.b(_sqliteConfig);
  }

  @Override
  public final List<Migration> f(LinkedHashMap autoMigrationSpecs) {
    // No automatic migrations are registered.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final Set<Class<Object>> h() {
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> i() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // ListStore is registered with no type converters.
    _typeConvertersMap.put(ListStore.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final ListStore photoDao() {
    // Double-checked locking on the volatile field. Only one ListStore_Impl is created per
    // database, and later calls skip the lock.
    if (_listStore != null) {
      return _listStore;
    } else {
      synchronized(this) {
        if(_listStore == null) {
          _listStore = new ListStore_Impl(this);
        }
        return _listStore;
      }
    }
  }
}
