package com.draranor.feature_background.room.helper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ColumnMaps;
import unnamed.DatabaseSetup;
import unnamed.DatabaseUtils;
import unnamed.FitDao;
import unnamed.ItemDao;
import unnamed.OpenHelperCallback;
import unnamed.QuadConcat;
import unnamed.SchemaMigration;
import unnamed.SqlDatabase;
import unnamed.SqlOpenHelper;
import unnamed.TableChangeTracker;
import unnamed.TableSchema;

/**
 * Opens the database holding the Fit and FrameRemote tables, checks their schema, and hands out
 * one shared DAO.
 */
public final class BGDatabase_Impl extends BGDatabase {
  public static final int ZERO;
  /**
   * volatile makes the unlocked read in dao() see a fully built FitDao.
   */
  public volatile FitDao _fitDao;

  static {
    ZERO = 0;
  }

  @Override
  public final TableChangeTracker createInvalidationTracker() {
    // Neither table has shadow tables or views, and the tracker watches Fit and FrameRemote by
    // name.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new TableChangeTracker(this, _shadowTablesMap, _viewTables, "Fit",
        "FrameRemote");
  }

  @Override
  public final SqlOpenHelper createOpenHelper(DatabaseSetup config) {
    final OpenHelperCallback _openCallback = new OpenHelperCallback(config, new OpenHelperCallback.Delegate(3) {
      @Override
      public final void createAllTables(SqlDatabase _db) {
        // These columns must match the expected ones in onValidateSchema, or validation fails.
        // uuid is the autoincrementing primary key. id is only NOT NULL, so its values may repeat.
        _db.execSql("CREATE TABLE IF NOT EXISTS `Fit` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `num_of_model` INTEGER NOT NULL, `assets_zip` TEXT, `thumbnail` TEXT, `is_pro` INTEGER NOT NULL, `version` INTEGER NOT NULL, `fit_backgrounds` TEXT, `modified_date` INTEGER, `uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSql("CREATE TABLE IF NOT EXISTS `FrameRemote` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `image` TEXT, `thumbnail` TEXT, `is_pro` INTEGER NOT NULL, `version` INTEGER NOT NULL, `modified_date` INTEGER, `uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must stay identical to the first hash passed at the end of the callback's
        // constructor.
        _db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '480b435cb7d5927d26f1f300d90e1f83')");
      }

      @Override
      public final void dropAllTables(SqlDatabase _db) {
        // Only the two entity tables are dropped; room_master_table stays.
        _db.execSql("DROP TABLE IF EXISTS `Fit`");
        _db.execSql("DROP TABLE IF EXISTS `FrameRemote`");
        if (mCallbacks != null) {
          // Callbacks are only null-checked here.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public final void onCreate(SqlDatabase _db) {
        if (mCallbacks != null) {
          // Callbacks are only null-checked here.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public final void onOpen(SqlDatabase _db) {
        // The database is stored and the tracker is set up before the callbacks run, so an onOpen
        // callback finds both in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public final void onPreMigrate() {
      }

      @Override
      public final void onPostMigrate(SqlDatabase _db) {
        DatabaseUtils.dropFtsSyncTriggers(_db);
      }

      @Override
      public final OpenHelperCallback.ValidationResult onValidateSchema(SqlDatabase _db) {
        // Capacity 10 covers the nine columns here plus uuid, which is added below.
        final HashMap<String, TableSchema.Column> _columnsFit = new HashMap<String, TableSchema.Column>(10);
        // The last argument mirrors NOT NULL in the CREATE statement. Only uuid has 1 as its first
        // argument, which matches its PRIMARY KEY.
        _columnsFit.put("id", new TableSchema.Column(0, 1, "id", "INTEGER", null, true));
        _columnsFit.put("name", new TableSchema.Column(0, 1, "name", "TEXT", null, true));
        _columnsFit.put("num_of_model", new TableSchema.Column(0, 1, "num_of_model", "INTEGER", null, true));
        _columnsFit.put("assets_zip", new TableSchema.Column(0, 1, "assets_zip", "TEXT", null, false));
        _columnsFit.put("thumbnail", new TableSchema.Column(0, 1, "thumbnail", "TEXT", null, false));
        _columnsFit.put("is_pro", new TableSchema.Column(0, 1, "is_pro", "INTEGER", null, true));
        _columnsFit.put("version", new TableSchema.Column(0, 1, "version", "INTEGER", null, true));
        _columnsFit.put("fit_backgrounds", new TableSchema.Column(0, 1, "fit_backgrounds", "TEXT", null, false));
        _columnsFit.put("modified_date", new TableSchema.Column(0, 1, "modified_date", "INTEGER", null, false));
        // Adds the primary key column and returns a new set.
        final HashSet _foreignKeysFit = ColumnMaps.putAndNewSet(_columnsFit, "uuid", new TableSchema.Column(1, 1, "uuid", "INTEGER", null, true), 0);
        final HashSet _indicesFit = new HashSet<>(0);
        final TableSchema _infoFit = new TableSchema("Fit", _columnsFit, _foreignKeysFit, _indicesFit);
        final TableSchema _existingFit = TableSchema.read(_db, "Fit");
        // Fit is checked first. On a mismatch FrameRemote is not checked, and the message shows
        // both the expected and the found schema.
        if (!_infoFit.equals(_existingFit)) {
          return new OpenHelperCallback.ValidationResult(QuadConcat.join("Fit(com.draranor.feature_background.room.data.Fit).\n Expected:\n", _infoFit,
              "\n Found:\n", _existingFit), false);
        }
        // Capacity 8 covers the seven columns here plus uuid.
        final HashMap<String, TableSchema.Column> _columnsFrameRemote = new HashMap<String, TableSchema.Column>(8);
        _columnsFrameRemote.put("id", new TableSchema.Column(0, 1, "id", "INTEGER", null, true));
        _columnsFrameRemote.put("name", new TableSchema.Column(0, 1, "name", "TEXT", null, true));
        _columnsFrameRemote.put("image", new TableSchema.Column(0, 1, "image", "TEXT", null, false));
        _columnsFrameRemote.put("thumbnail", new TableSchema.Column(0, 1, "thumbnail", "TEXT", null, false));
        _columnsFrameRemote.put("is_pro", new TableSchema.Column(0, 1, "is_pro", "INTEGER", null, true));
        _columnsFrameRemote.put("version", new TableSchema.Column(0, 1, "version", "INTEGER", null, true));
        _columnsFrameRemote.put("modified_date", new TableSchema.Column(0, 1, "modified_date", "INTEGER", null, false));
        final HashSet _foreignKeysFrameRemote = ColumnMaps.putAndNewSet(_columnsFrameRemote, "uuid", new TableSchema.Column(1, 1, "uuid", "INTEGER", null, true), 0);
        final HashSet _indicesFrameRemote = new HashSet<>(0);
        final TableSchema _infoFrameRemote = new TableSchema("FrameRemote", _columnsFrameRemote, _foreignKeysFrameRemote, _indicesFrameRemote);
        final TableSchema _existingFrameRemote = TableSchema.read(_db, "FrameRemote");
        if (!_infoFrameRemote.equals(_existingFrameRemote)) {
          return new OpenHelperCallback.ValidationResult(QuadConcat.join("FrameRemote(com.draranor.feature_background.room.data.FrameRemote).\n Expected:\n",
              _infoFrameRemote, "\n Found:\n", _existingFrameRemote), false);
        }
        // The schema is valid only when both tables match exactly.
        return new OpenHelperCallback.ValidationResult(null, true);
      }
    }, "480b435cb7d5927d26f1f300d90e1f83", "8860d079fe099cc177c1d2c0c56f0813");
    final SqlOpenHelper.Configuration.Builder _sqliteConfigBuilder = SqlOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name = config.name;
    _sqliteConfigBuilder.callback = _openCallback;
    final SqlOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The helper comes from the factory in config. It is named after config.name and driven by the
    // callback above.
    final SqlOpenHelper _helper = config.helperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final List<SchemaMigration> createAutoMigrations(
      LinkedHashMap autoMigrationSpecs) {
    // There are no automatic migrations, so the list is empty and fixed-size.
    return Arrays.asList(new SchemaMigration[0]);
  }

  @Override
  public final Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    final Set<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getDaoDependencies() {
    final Map<Class<?>, List<Class<?>>> _daoMap = new HashMap<Class<?>, List<Class<?>>>();
    // ItemDao depends on no other DAO.
    _daoMap.put(ItemDao.class, Collections.emptyList());
    return _daoMap;
  }

  /**
   * Double-checked locking: the unlocked read skips the lock once the DAO exists. The second check
   * under the lock stops two threads from both creating a FitDao. Callers only see the ItemDao
   * type.
   */
  @Override
  public final ItemDao dao() {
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
