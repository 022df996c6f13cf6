/*
 * Implements the Room database behind two tables, Fit and FrameRemote. createOpenHelper gives the
 * SQLite open helper factory a RoomOpenHelper delegate for schema version 3; the delegate creates,
 * drops, opens and validates those tables. createInvalidationTracker registers the same two tables
 * for change tracking. dao builds one FitDao per database instance on first use and returns it as
 * ItemDao, and clearAllTables empties both tables. No auto-migrations are declared, and ItemDao is
 * listed with no required type converters.
 */
package com.draranor.feature_background.room.helper;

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
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.FitDao;
import unnamed.ItemDao;

public final class BGDatabase_Impl extends BGDatabase {
  public static final int ZERO;
  /**
   * volatile, so the unlocked first check in dao sees a fully built FitDao that another thread
   * published; it stays null until dao is first called.
   */
  public volatile FitDao _fitDao;

  static {
    ZERO = 0;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both data tables are listed so observers can watch Fit and FrameRemote; the shadow-table and
    // view maps are empty because the schema has neither.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Fit",
        "FrameRemote");
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // uuid is the autoincrementing primary key, while id is a separate non-null column with no
        // uniqueness constraint, so two rows may share an id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Fit` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `num_of_model` INTEGER NOT NULL, `assets_zip` TEXT, `thumbnail` TEXT, `is_pro` INTEGER NOT NULL, `version` INTEGER NOT NULL, `fit_backgrounds` TEXT, `modified_date` INTEGER, `uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FrameRemote` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `image` TEXT, `thumbnail` TEXT, `is_pro` INTEGER NOT NULL, `version` INTEGER NOT NULL, `modified_date` INTEGER, `uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash, which is compared with the first hash passed to
        // RoomOpenHelper below when the database opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '480b435cb7d5927d26f1f300d90e1f83')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two data tables are dropped; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `Fit`");
        _db.execSQL("DROP TABLE IF EXISTS `FrameRemote`");
        if (mCallbacks != null) {
          // Callbacks are only null-checked here.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          // Callbacks are only null-checked here.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored first so that the invalidation tracker set up next, and then each
        // callback's onOpen, work on the opened database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public final void onPostMigrate(SupportSQLiteDatabase _db) {
        // Drops any FTS sync triggers once a migration has run; neither table here is an FTS
        // table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected columns for Fit and compares them with what TableInfo.read finds on
        // disk; a mismatch returns an invalid result holding both descriptions, and FrameRemote is
        // then not checked.
        final HashMap<String, TableInfo.Column> _columnsFit = new HashMap<String, TableInfo.Column>(10);
        // The boolean is the NOT NULL flag and the int is the column's position in the primary
        // key, 0 for none; in both tables only uuid has 1.
        _columnsFit.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFit.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFit.put("num_of_model", new TableInfo.Column("num_of_model", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFit.put("assets_zip", new TableInfo.Column("assets_zip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFit.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFit.put("is_pro", new TableInfo.Column("is_pro", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFit.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFit.put("fit_backgrounds", new TableInfo.Column("fit_backgrounds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFit.put("modified_date", new TableInfo.Column("modified_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Adds the primary key column and returns a new set.
        _columnsFit.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)); final HashSet _foreignKeysFit = new HashSet<>(0);
        final HashSet _indicesFit = new HashSet<>(0);
        final TableInfo _infoFit = new TableInfo("Fit", _columnsFit, _foreignKeysFit, _indicesFit);
        final TableInfo _existingFit = TableInfo.read(_db, "Fit");
        if (!_infoFit.equals(_existingFit)) {
          return new RoomOpenHelper.ValidationResult(false, "Fit(com.draranor.feature_background.room.data.Fit).\n Expected:\n" + _infoFit
              + "\n Found:\n" + _existingFit);
        }
        final HashMap<String, TableInfo.Column> _columnsFrameRemote = new HashMap<String, TableInfo.Column>(8);
        _columnsFrameRemote.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameRemote.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameRemote.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameRemote.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameRemote.put("is_pro", new TableInfo.Column("is_pro", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameRemote.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameRemote.put("modified_date", new TableInfo.Column("modified_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameRemote.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)); final HashSet _foreignKeysFrameRemote = new HashSet<>(0);
        final HashSet _indicesFrameRemote = new HashSet<>(0);
        final TableInfo _infoFrameRemote = new TableInfo("FrameRemote", _columnsFrameRemote, _foreignKeysFrameRemote, _indicesFrameRemote);
        final TableInfo _existingFrameRemote = TableInfo.read(_db, "FrameRemote");
        if (!_infoFrameRemote.equals(_existingFrameRemote)) {
          return new RoomOpenHelper.ValidationResult(false, "FrameRemote(com.draranor.feature_background.room.data.FrameRemote).\n Expected:\n"
              + _infoFrameRemote + "\n Found:\n" + _existingFrameRemote);
        }
        // Valid only when both tables match exactly; the message is used only for a failed result,
        // so it is null here.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "480b435cb7d5927d26f1f300d90e1f83", "8860d079fe099cc177c1d2c0c56f0813");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The factory comes from the configuration, so whoever built the configuration chooses the
    // SQLite backend; this method supplies only the name and the callback.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Empties both tables in one transaction, then checkpoints the log and compacts the file.
   */
  @Override
  public final void clearAllTables() {
    // Throws when called on the main thread, since the deletes, the checkpoint and VACUUM below
    // block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Fit`");
      _db.execSQL("DELETE FROM `FrameRemote`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even if a delete throws, so the two deletes commit or roll back
      // together; the checkpoint then copies the write-ahead log into the main file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so it is skipped while an outer transaction
      // is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final List<Migration> getAutoMigrations(
      Map autoMigrationSpecs) {
    // No auto-migrations exist, so the spec map is ignored and an empty list is returned.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    final Set<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _daoMap = new HashMap<Class<?>, List<Class<?>>>();
    _daoMap.put(ItemDao.class, Collections.emptyList());
    return _daoMap;
  }

  @Override
  public final ItemDao dao() {
    // Double-checked locking: once the DAO exists the lock is skipped, and the second check inside
    // the lock stops two threads from each creating a FitDao.
    if (_fitDao != null) {
      return _fitDao;
    } else {
      synchronized(this) {
        if(_fitDao == null) {
          _fitDao = new FitDao(this);
        }
        return _fitDao;
      }
    }
  }
}
