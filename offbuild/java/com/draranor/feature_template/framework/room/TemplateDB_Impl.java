package com.draranor.feature_template.framework.room;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.BaseDatabase;
import unnamed.ChangeTracker;
import unnamed.ColumnMapHelper;
import unnamed.DatabaseConfig;
import unnamed.DatabaseUtils;
import unnamed.OpenHelper;
import unnamed.SchemaMigration;
import unnamed.SchemaOpenHelper;
import unnamed.SqlDatabase;
import unnamed.TableSchema;
import unnamed.TemplateDao;
import unnamed.TemplateDao2;
import unnamed.TextConcatenator;

public final class TemplateDB_Impl extends TemplateDB {
  public static final int NO_INDEX;
  /**
   * volatile is required by the double-checked locking in templateDao, so another thread never
   * sees a partly constructed dao.
   */
  public volatile TemplateDao2 dao;

  static {
    NO_INDEX = 0;
  }

  @Override
  public final OpenHelper createOpenHelper(DatabaseConfig config) {
    final SchemaOpenHelper.Delegate callback = new SchemaOpenHelper.Delegate(1) {
      @Override
      public final void createAllTables(SqlDatabase _db) {
        // The columns in both CREATE TABLE statements must match the maps built in
        // onValidateSchema. Changing one without the other makes validation fail on the next open.
        _db.execSql("CREATE TABLE IF NOT EXISTS `Category` (`uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, `version` INTEGER NOT NULL, `is_pro` INTEGER NOT NULL, `is_selected` INTEGER NOT NULL)");
        _db.execSql("CREATE TABLE IF NOT EXISTS `Template` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `category` INTEGER NOT NULL, `is_pro` INTEGER NOT NULL, `name` TEXT, `assets_zip` TEXT, `thumbnail` TEXT, `thumbnail_width` INTEGER NOT NULL, `thumbnail_height` INTEGER NOT NULL, `version` INTEGER NOT NULL)");
        _db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash literal must equal the first hash passed to SchemaOpenHelper below. INSERT OR
        // REPLACE keeps a single row at this id.
        _db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '04eb0a3b0f8cfd6a79e72d191d58233d')");
      }

      @Override
      public final void dropAllTables(SqlDatabase _db) {
        // Only the two data tables are dropped; room_master_table is left in place.
        _db.execSql("DROP TABLE IF EXISTS `Category`");
        _db.execSql("DROP TABLE IF EXISTS `Template`");
        int _noIndex = TemplateDB_Impl.NO_INDEX;
        BaseDatabase _owner = TemplateDB_Impl.this;
        List _callbacks = _owner.callbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _owner.callbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public final void onCreate(SqlDatabase _db) {
        int _noIndex = TemplateDB_Impl.NO_INDEX;
        BaseDatabase _owner = TemplateDB_Impl.this;
        List _callbacks = _owner.callbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _owner.callbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public final void onOpen(SqlDatabase _db) {
        BaseDatabase _owner = TemplateDB_Impl.this;
        int _noIndex = TemplateDB_Impl.NO_INDEX;
        // The database field and the invalidation tracker are set before any registered callback's
        // onOpen runs, so callbacks see a ready database.
        _owner.database = _db;
        TemplateDB_Impl.this.initInvalidationTracker(_db);
        List _callbacks = TemplateDB_Impl.this.callbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            TemplateDB_Impl.this.callbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public final void onPostMigrate() {
      }

      @Override
      public final void onPreMigrate(SqlDatabase db) {
        DatabaseUtils.dropFtsSyncTriggers(db);
      }

      @Override
      public final SchemaOpenHelper.ValidationResult onValidateSchema(SqlDatabase _db) {
        final HashMap<String, TableSchema.Column> _columnsCategory = new HashMap<String, TableSchema.Column>(6);
        // The first argument is 1 only for the primary key columns (uuid here, uid in Template).
        // The last argument is true exactly for the columns declared NOT NULL.
        _columnsCategory.put("uuid", new TableSchema.Column(1, 1, "uuid", "INTEGER", null, true));
        _columnsCategory.put("id", new TableSchema.Column(0, 1, "id", "INTEGER", null, true));
        _columnsCategory.put("name", new TableSchema.Column(0, 1, "name", "TEXT", null, true));
        _columnsCategory.put("version", new TableSchema.Column(0, 1, "version", "INTEGER", null, true));
        _columnsCategory.put("is_pro", new TableSchema.Column(0, 1, "is_pro", "INTEGER", null, true));
        // is_selected goes in through this helper together with the column map, not through put.
        // The returned set is used as Category's foreign-key set; neither table declares foreign
        // keys.
        final HashSet _foreignKeysCategory = ColumnMapHelper.putAndCreateSet(_columnsCategory, "is_selected", new TableSchema.Column(0, 1, "is_selected", "INTEGER", null, true), 0);
        final HashSet _indicesCategory = new HashSet(0);
        final TableSchema _infoCategory = new TableSchema("Category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableSchema _existingCategory = TableSchema.read(_db, "Category");
        // A mismatch returns a failed result carrying the expected and found schemas instead of
        // throwing. Template is not checked once Category fails.
        if (!_infoCategory.equals(_existingCategory)) {
          return new SchemaOpenHelper.ValidationResult(TextConcatenator.concat("Category(com.draranor.feature_template.data.Category).\n Expected:\n", _infoCategory,
                  "\n Found:\n", _existingCategory), false);
        }
        final HashMap<String, TableSchema.Column> _columnsTemplate = new HashMap<String, TableSchema.Column>(10);
        _columnsTemplate.put("uid", new TableSchema.Column(1, 1, "uid", "INTEGER", null, true));
        _columnsTemplate.put("id", new TableSchema.Column(0, 1, "id", "INTEGER", null, true));
        _columnsTemplate.put("category", new TableSchema.Column(0, 1, "category", "INTEGER", null, true));
        _columnsTemplate.put("is_pro", new TableSchema.Column(0, 1, "is_pro", "INTEGER", null, true));
        // name, assets_zip and thumbnail are the only nullable columns, matching the TEXT columns
        // created without NOT NULL.
        _columnsTemplate.put("name", new TableSchema.Column(0, 1, "name", "TEXT", null, false));
        _columnsTemplate.put("assets_zip", new TableSchema.Column(0, 1, "assets_zip", "TEXT", null, false));
        _columnsTemplate.put("thumbnail", new TableSchema.Column(0, 1, "thumbnail", "TEXT", null, false));
        _columnsTemplate.put("thumbnail_width", new TableSchema.Column(0, 1, "thumbnail_width", "INTEGER", null, true));
        _columnsTemplate.put("thumbnail_height", new TableSchema.Column(0, 1, "thumbnail_height", "INTEGER", null, true));
        final HashSet _foreignKeysTemplate = ColumnMapHelper.putAndCreateSet(_columnsTemplate, "version", new TableSchema.Column(0, 1, "version", "INTEGER", null, true), 0);
        final HashSet _indicesTemplate = new HashSet(0);
        final TableSchema _infoTemplate = new TableSchema("Template", _columnsTemplate, _foreignKeysTemplate, _indicesTemplate);
        final TableSchema _existingTemplate = TableSchema.read(_db, "Template");
        if (!_infoTemplate.equals(_existingTemplate)) {
          return new SchemaOpenHelper.ValidationResult(TextConcatenator.concat("Template(com.draranor.feature_template.data.Template).\n Expected:\n", _infoTemplate,
                  "\n Found:\n", _existingTemplate), false);
        }
        // Reached only when both tables match.
        return new SchemaOpenHelper.ValidationResult(null, true);
      }
    };
    // The first hash must equal the one written into room_master_table in createAllTables.
    final SchemaOpenHelper _openHelper = new SchemaOpenHelper(config, callback, "04eb0a3b0f8cfd6a79e72d191d58233d", "6e67aeacdc59feeb3e671b6ab62e60e0");
    final OpenHelper.Configuration.Builder _sqliteConfigBuilder = OpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name = config.name;
    _sqliteConfigBuilder.callback = _openHelper;
    final OpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final OpenHelper _helper = config.openHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final ChangeTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Change tracking covers only these two tables; there are no shadow tables or views.
    return new ChangeTracker(this, _shadowTablesMap, _viewTables, "Category","Template");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // TemplateDao is registered with an empty converter list.
    _typeConvertersMap.put(TemplateDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    final Set<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
    // No automatic migrations are defined, so the list is always empty.
    return Arrays.asList(new SchemaMigration[0]);
  }

  @Override
  public final TemplateDao templateDao() {
    // This is the fast path without locking. The second null check under the lock keeps two
    // threads from creating separate daos.
    if (dao != null) {
      return dao;
    } else {
      synchronized(this) {
        if(dao == null) {
          dao = new TemplateDao2(this);
        }
        return dao;
      }
    }
  }
}
