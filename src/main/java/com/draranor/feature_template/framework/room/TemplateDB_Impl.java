/*
 * Defines a Room database holding the tables Category and Template at schema version 1.
 * createOpenHelper builds a RoomOpenHelper delegate that creates, drops, validates and opens the
 * schema, then hands it to the SQLite open-helper factory from the configuration. Each table is
 * described twice: as a CREATE statement and as the expected TableInfo in onValidateSchema. The
 * two must agree with each other and with the identity hash. clearAllTables wipes both tables,
 * createInvalidationTracker observes them, and templateDao lazily builds one DAO shared by all
 * callers.
 */
package com.draranor.feature_template.framework.room;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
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

import unnamed.TemplateDao;
import unnamed.TemplateDao2;

public final class TemplateDB_Impl extends TemplateDB {
  public static final int NO_INDEX;
  /**
   * Volatile, so that a DAO assigned under the lock in templateDao is seen fully constructed by
   * threads that read it without locking.
   */
  public volatile TemplateDao2 dao;

  static {
    NO_INDEX = 0;
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 passed to the delegate is the schema version.
    final RoomOpenHelper.Delegate callback = new RoomOpenHelper.Delegate(1) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run against a file that already has the tables. These column
        // definitions must match the TableInfo columns in onValidateSchema, or validation fails on
        // the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Category` (`uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, `version` INTEGER NOT NULL, `is_pro` INTEGER NOT NULL, `is_selected` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Template` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `category` INTEGER NOT NULL, `is_pro` INTEGER NOT NULL, `name` TEXT, `assets_zip` TEXT, `thumbnail` TEXT, `thumbnail_width` INTEGER NOT NULL, `thumbnail_height` INTEGER NOT NULL, `version` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // room_master_table keeps a single row, id 42, holding the identity hash; INSERT OR
        // REPLACE overwrites that row instead of adding another. The literal is the same one
        // passed as the identity hash to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '04eb0a3b0f8cfd6a79e72d191d58233d')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; the registered callbacks are then told of the
        // destructive migration, each with the same database.
        _db.execSQL("DROP TABLE IF EXISTS `Category`");
        _db.execSQL("DROP TABLE IF EXISTS `Template`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised and before the callbacks
        // run, so both see the open database.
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
      public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Room's DBUtil removes FTS sync triggers before a migration runs; onPostMigrate does
        // nothing afterwards.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(6);
        // The Column arguments are name, type, not-null flag, primary-key position (1 for the key,
        // 0 otherwise), default value and origin. Every Category column is not-null, matching its
        // CREATE statement.
        _columnsCategory.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("is_pro", new TableInfo.Column("is_pro", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("is_selected", new TableInfo.Column("is_selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Neither table declares foreign keys.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesCategory = new HashSet(0);
        final TableInfo _infoCategory = new TableInfo("Category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        // TableInfo.read describes the table as it exists in the file; any difference in columns,
        // keys or indices makes equals false.
        final TableInfo _existingCategory = TableInfo.read(_db, "Category");
        if (!_infoCategory.equals(_existingCategory)) {
          // The method returns on the first mismatch, so Template is not checked when Category
          // fails.
          return new RoomOpenHelper.ValidationResult(false, "Category(com.draranor.feature_template.data.Category).\n Expected:\n" + _infoCategory
                  + "\n Found:\n" + _existingCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsTemplate = new HashMap<String, TableInfo.Column>(10);
        _columnsTemplate.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("is_pro", new TableInfo.Column("is_pro", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // name, assets_zip and thumbnail are the only nullable Template columns, matching the
        // CREATE statement that omits NOT NULL for them.
        _columnsTemplate.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("assets_zip", new TableInfo.Column("assets_zip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("thumbnail_width", new TableInfo.Column("thumbnail_width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("thumbnail_height", new TableInfo.Column("thumbnail_height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemplate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesTemplate = new HashSet(0);
        final TableInfo _infoTemplate = new TableInfo("Template", _columnsTemplate, _foreignKeysTemplate, _indicesTemplate);
        final TableInfo _existingTemplate = TableInfo.read(_db, "Template");
        if (!_infoTemplate.equals(_existingTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "Template(com.draranor.feature_template.data.Template).\n Expected:\n" + _infoTemplate
                  + "\n Found:\n" + _existingTemplate);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    };
    // The arguments after the delegate are the identity hash, which must equal the literal written
    // into room_master_table, and a legacy hash.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, callback, "04eb0a3b0f8cfd6a79e72d191d58233d", "6e67aeacdc59feeb3e671b6ab62e60e0");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openHelper)
        .build();
    // The concrete SQLite helper comes from the factory held in the configuration, not from this
    // class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Empties both tables in one transaction, then checkpoints the log and compacts the file when
   * no transaction is left open.
   */
  @Override
  public final void clearAllTables() {
    // Throws when called on the main thread, unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Category`");
      _db.execSQL("DELETE FROM `Template`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally, so if either DELETE throws, the transaction still closes
      // without reaching setTransactionSuccessful and is rolled back.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when an enclosing transaction
      // is still open after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Changes to Category and Template are tracked; the empty maps mean there are no FTS shadow
    // tables or views to map onto them.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Category","Template");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // TemplateDao is registered with an empty list: it needs no type converters.
    _typeConvertersMap.put(TemplateDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // There are no automatic migrations, consistent with the empty spec set above.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final TemplateDao templateDao() {
    // The first check takes no lock; once dao is set, later calls return it without synchronising.
    if (dao != null) {
      return dao;
    } else {
      synchronized(this) {
        // Checked again under the lock, because another thread may have created the DAO between
        // the first check and entering the block. This keeps one instance per database object.
        if(dao == null) {
          // A TemplateDao2 is built and returned through the TemplateDao return type.
          dao = new TemplateDao2(this);
        }
        return dao;
      }
    }
  }
}
