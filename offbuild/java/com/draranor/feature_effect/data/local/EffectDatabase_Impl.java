package com.draranor.feature_effect.data.local;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.BaseDatabase;
import unnamed.DatabaseConfig;
import unnamed.DatabaseUtils;
import unnamed.EffectDaoImpl;
import unnamed.MediaProcessingCallbacks;
import unnamed.OpenHelperCallback;
import unnamed.SchemaMaps;
import unnamed.SchemaMigration;
import unnamed.SqlDatabase;
import unnamed.SqlOpenHelper;
import unnamed.TableChangeTracker;
import unnamed.TableSchema;
import unnamed.TextConcatenator;

/**
 * Concrete database for the effect catalogue: it creates, drops and checks nine tables and hands
 * out one shared EffectDaoImpl. The table list appears in createAllTables, dropAllTables,
 * onValidateSchema and createInvalidationTracker, and all four must change together.
 */
public final class EffectDatabase_Impl extends EffectDatabase {
    public volatile EffectDaoImpl effectDao;

    @Override
    public final SqlOpenHelper createOpenHelper(DatabaseConfig configuration) {
        final OpenHelperCallback _openCallback = new OpenHelperCallback(configuration, new OpenHelperCallback.Delegate(2) {
            @Override
            public final void createAllTables(SqlDatabase _db) {
                // Column names, types and NOT NULL flags here must match the expectations in
                // onValidateSchema exactly. Any mismatch makes validation fail when the database
                // is opened.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LightFx` (`category` TEXT, `effects` TEXT NOT NULL, `uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Overlay` (`category` TEXT, `effects` TEXT NOT NULL, `uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Neon` (`category` TEXT, `effects` TEXT NOT NULL, `uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DripBG` (`category` TEXT, `effects` TEXT NOT NULL, `uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DripStyle` (`category` TEXT, `effects` TEXT NOT NULL, `uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DripSticker` (`category` TEXT, `effects` TEXT NOT NULL, `uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BgEffect` (`category` TEXT, `effects` TEXT NOT NULL, `uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Unlike the seven effect tables above, category here is NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CutoutBG` (`backgrounds` TEXT NOT NULL, `category` TEXT NOT NULL, `uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CutoutShapes` (`category` TEXT NOT NULL, `assets_zip` TEXT NOT NULL, `modified_date_timestamp` INTEGER NOT NULL, `num_of_shape` INTEGER NOT NULL, `shapes` TEXT NOT NULL, `uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // room_master_table holds a single row with id 42. INSERT OR REPLACE keeps it at
                // one row when this runs again.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must stay identical to the first hash passed to OpenHelperCallback
                // below. If the tables change but the two strings no longer agree, the stored
                // schema and the expected schema fall out of step.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd02fa20269c2407f417c17667dbe609a')");
            }

            @Override
            public final void dropAllTables(SqlDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `LightFx`");
                _db.execSQL("DROP TABLE IF EXISTS `Overlay`");
                _db.execSQL("DROP TABLE IF EXISTS `Neon`");
                _db.execSQL("DROP TABLE IF EXISTS `DripBG`");
                _db.execSQL("DROP TABLE IF EXISTS `DripStyle`");
                _db.execSQL("DROP TABLE IF EXISTS `DripSticker`");
                _db.execSQL("DROP TABLE IF EXISTS `BgEffect`");
                _db.execSQL("DROP TABLE IF EXISTS `CutoutBG`");
                // room_master_table is not dropped, so the stored hash survives a drop and
                // recreate.
                _db.execSQL("DROP TABLE IF EXISTS `CutoutShapes`");
                BaseDatabase _owner = EffectDatabase_Impl.this;
                List _callbacks = _owner.callbacks;
                if (_callbacks != null) {
                    int size = _callbacks.size();
                    for (int i = 0; i < size; i++) {
                        // each registered callback must be non-null
                        _owner.callbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public final void onCreate(SqlDatabase _db) {
                BaseDatabase _owner = EffectDatabase_Impl.this;
                List _callbacks = _owner.callbacks;
                if (_callbacks != null) {
                    int size = _callbacks.size();
                    for (int i = 0; i < size; i++) {
                        // each registered callback must be non-null
                        _owner.callbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public final void onOpen(SqlDatabase _db) {
                BaseDatabase _owner = EffectDatabase_Impl.this;
                // The database is stored on the owner before the invalidation tracker is set up
                // and before any callback runs. That way both already see an open database.
                _owner.database = _db;
                EffectDatabase_Impl.this.initInvalidationTracker(_db);
                List _callbacks = EffectDatabase_Impl.this.callbacks;
                if (_callbacks != null) {
                    int size = _callbacks.size();
                    for (int i = 0; i < size; i++) {
                        // Callbacks run in registration order, after the tracker is ready.
                        EffectDatabase_Impl.this.callbacks.get(i).onOpen(_db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SqlDatabase _db) {
                // This runs before any migration step, so triggers are cleared before tables are
                // altered.
                DatabaseUtils.dropFtsSyncTriggers(_db);
            }

            @Override
            public final void onPostMigrate() {
            }

            @Override
            public final OpenHelperCallback.ValidationResult onValidateSchema(SqlDatabase _db) {
                // Capacity 3 covers category and effects plus uuid, which putColumnAndCreateSet
                // adds next. For example, LightFx ends up with exactly 3 columns.
                final HashMap<String, TableSchema.Column> _columnsLightFx = new HashMap<String, TableSchema.Column>(3);
                _columnsLightFx.put("category", new TableSchema.Column(0, 1, "category", "TEXT", null, false));
                // The last flag is true for effects and false for category, matching NOT NULL and
                // the nullable column in the CREATE statement.
                _columnsLightFx.put("effects", new TableSchema.Column(0, 1, "effects", "TEXT", null, true));
                // uuid goes in through this helper instead of put. The returned set is an empty
                // foreign-key set, so these tables declare no foreign keys.
                final HashSet _foreignKeysLightFx = SchemaMaps.putColumnAndCreateSet(_columnsLightFx, "uuid", new TableSchema.Column(1, 1, "uuid", "INTEGER", null, true), 0);
                // No indices are expected; an extra index in the file would fail validation.
                final HashSet _indicesLightFx = new HashSet<>(0);
                final TableSchema _infoLightFx = new TableSchema("LightFx", _columnsLightFx, _foreignKeysLightFx, _indicesLightFx);
                final TableSchema _existingLightFx = TableSchema.read(_db, "LightFx");
                if (!_infoLightFx.equals(_existingLightFx)) {
                    return new OpenHelperCallback.ValidationResult(TextConcatenator.concat("LightFx(com.draranor.feature_effect.data.entity.LightfxCategoryResponse).\n Expected:\n",
                            _infoLightFx, "\n Found:\n", _existingLightFx), false);
                }
                final HashMap<String, TableSchema.Column> _columnsOverlay = new HashMap<String, TableSchema.Column>(3);
                _columnsOverlay.put("category", new TableSchema.Column(0, 1, "category", "TEXT", null, false));
                _columnsOverlay.put("effects", new TableSchema.Column(0, 1, "effects", "TEXT", null, true));
                final HashSet _foreignKeysOverlay = SchemaMaps.putColumnAndCreateSet(_columnsOverlay, "uuid", new TableSchema.Column(1, 1, "uuid", "INTEGER", null, true), 0);
                final HashSet _indicesOverlay = new HashSet<>(0);
                final TableSchema _infoOverlay = new TableSchema("Overlay", _columnsOverlay, _foreignKeysOverlay, _indicesOverlay);
                final TableSchema _existingOverlay = TableSchema.read(_db, "Overlay");
                if (!_infoOverlay.equals(_existingOverlay)) {
                    return new OpenHelperCallback.ValidationResult(TextConcatenator.concat("Overlay(com.draranor.feature_effect.data.entity.OverlayCategoryResponse).\n Expected:\n",
                            _infoOverlay, "\n Found:\n", _existingOverlay), false);
                }
                final HashMap<String, TableSchema.Column> _columnsNeon = new HashMap<String, TableSchema.Column>(3);
                _columnsNeon.put("category", new TableSchema.Column(0, 1, "category", "TEXT", null, false));
                _columnsNeon.put("effects", new TableSchema.Column(0, 1, "effects", "TEXT", null, true));
                final HashSet _foreignKeysNeon = SchemaMaps.putColumnAndCreateSet(_columnsNeon, "uuid", new TableSchema.Column(1, 1, "uuid", "INTEGER", null, true), 0);
                final HashSet _indicesNeon = new HashSet<>(0);
                final TableSchema _infoNeon = new TableSchema("Neon", _columnsNeon, _foreignKeysNeon, _indicesNeon);
                final TableSchema _existingNeon = TableSchema.read(_db, "Neon");
                if (!_infoNeon.equals(_existingNeon)) {
                    return new OpenHelperCallback.ValidationResult(TextConcatenator.concat("Neon(com.draranor.feature_effect.data.entity.NeonCategoryResponse).\n Expected:\n",
                            _infoNeon, "\n Found:\n", _existingNeon), false);
                }
                final HashMap<String, TableSchema.Column> _columnsDripBG = new HashMap<String, TableSchema.Column>(3);
                _columnsDripBG.put("category", new TableSchema.Column(0, 1, "category", "TEXT", null, false));
                _columnsDripBG.put("effects", new TableSchema.Column(0, 1, "effects", "TEXT", null, true));
                final HashSet _foreignKeysDripBG = SchemaMaps.putColumnAndCreateSet(_columnsDripBG, "uuid", new TableSchema.Column(1, 1, "uuid", "INTEGER", null, true), 0);
                final HashSet _indicesDripBG = new HashSet<>(0);
                final TableSchema _infoDripBG = new TableSchema("DripBG", _columnsDripBG, _foreignKeysDripBG, _indicesDripBG);
                final TableSchema _existingDripBG = TableSchema.read(_db, "DripBG");
                if (!_infoDripBG.equals(_existingDripBG)) {
                    return new OpenHelperCallback.ValidationResult(TextConcatenator.concat("DripBG(com.draranor.feature_effect.data.entity.DripBGCategoryResponse).\n Expected:\n",
                            _infoDripBG, "\n Found:\n", _existingDripBG), false);
                }
                final HashMap<String, TableSchema.Column> _columnsDripStyle = new HashMap<String, TableSchema.Column>(3);
                _columnsDripStyle.put("category", new TableSchema.Column(0, 1, "category", "TEXT", null, false));
                _columnsDripStyle.put("effects", new TableSchema.Column(0, 1, "effects", "TEXT", null, true));
                final HashSet _foreignKeysDripStyle = SchemaMaps.putColumnAndCreateSet(_columnsDripStyle, "uuid", new TableSchema.Column(1, 1, "uuid", "INTEGER", null, true), 0);
                final HashSet _indicesDripStyle = new HashSet<>(0);
                final TableSchema _infoDripStyle = new TableSchema("DripStyle", _columnsDripStyle, _foreignKeysDripStyle, _indicesDripStyle);
                final TableSchema _existingDripStyle = TableSchema.read(_db, "DripStyle");
                if (!_infoDripStyle.equals(_existingDripStyle)) {
                    return new OpenHelperCallback.ValidationResult(TextConcatenator.concat("DripStyle(com.draranor.feature_effect.data.entity.DripStyleCategoryResponse).\n Expected:\n",
                            _infoDripStyle, "\n Found:\n", _existingDripStyle), false);
                }
                final HashMap<String, TableSchema.Column> _columnsDripSticker = new HashMap<String, TableSchema.Column>(3);
                _columnsDripSticker.put("category", new TableSchema.Column(0, 1, "category", "TEXT", null, false));
                _columnsDripSticker.put("effects", new TableSchema.Column(0, 1, "effects", "TEXT", null, true));
                final HashSet _foreignKeysDripSticker = SchemaMaps.putColumnAndCreateSet(_columnsDripSticker, "uuid", new TableSchema.Column(1, 1, "uuid", "INTEGER", null, true), 0);
                final HashSet _indicesDripSticker = new HashSet<>(0);
                final TableSchema _infoDripSticker = new TableSchema("DripSticker", _columnsDripSticker, _foreignKeysDripSticker, _indicesDripSticker);
                final TableSchema _existingDripSticker = TableSchema.read(_db, "DripSticker");
                if (!_infoDripSticker.equals(_existingDripSticker)) {
                    return new OpenHelperCallback.ValidationResult(TextConcatenator.concat("DripSticker(com.draranor.feature_effect.data.entity.DripStickerCategoryResponse).\n Expected:\n",
                            _infoDripSticker, "\n Found:\n", _existingDripSticker), false);
                }
                final HashMap<String, TableSchema.Column> _columnsBgEffect = new HashMap<String, TableSchema.Column>(3);
                _columnsBgEffect.put("category", new TableSchema.Column(0, 1, "category", "TEXT", null, false));
                _columnsBgEffect.put("effects", new TableSchema.Column(0, 1, "effects", "TEXT", null, true));
                final HashSet _foreignKeysBgEffect = SchemaMaps.putColumnAndCreateSet(_columnsBgEffect, "uuid", new TableSchema.Column(1, 1, "uuid", "INTEGER", null, true), 0);
                final HashSet _indicesBgEffect = new HashSet<>(0);
                final TableSchema _infoBgEffect = new TableSchema("BgEffect", _columnsBgEffect, _foreignKeysBgEffect, _indicesBgEffect);
                final TableSchema _existingBgEffect = TableSchema.read(_db, "BgEffect");
                if (!_infoBgEffect.equals(_existingBgEffect)) {
                    return new OpenHelperCallback.ValidationResult(TextConcatenator.concat("BgEffect(com.draranor.feature_effect.data.entity.BackgroundEffectCategoryResponse).\n Expected:\n",
                            _infoBgEffect, "\n Found:\n", _existingBgEffect), false);
                }
                final HashMap<String, TableSchema.Column> _columnsCutoutBG = new HashMap<String, TableSchema.Column>(3);
                // backgrounds and category are both required here, unlike in the effect tables.
                _columnsCutoutBG.put("backgrounds", new TableSchema.Column(0, 1, "backgrounds", "TEXT", null, true));
                _columnsCutoutBG.put("category", new TableSchema.Column(0, 1, "category", "TEXT", null, true));
                final HashSet _foreignKeysCutoutBG = SchemaMaps.putColumnAndCreateSet(_columnsCutoutBG, "uuid", new TableSchema.Column(1, 1, "uuid", "INTEGER", null, true), 0);
                final HashSet _indicesCutoutBG = new HashSet<>(0);
                final TableSchema _infoCutoutBG = new TableSchema("CutoutBG", _columnsCutoutBG, _foreignKeysCutoutBG, _indicesCutoutBG);
                final TableSchema _existingCutoutBG = TableSchema.read(_db, "CutoutBG");
                if (!_infoCutoutBG.equals(_existingCutoutBG)) {
                    return new OpenHelperCallback.ValidationResult(TextConcatenator.concat("CutoutBG(com.draranor.feature_effect.data.entity.CutoutCategoryResponse).\n Expected:\n",
                            _infoCutoutBG, "\n Found:\n", _existingCutoutBG), false);
                }
                // Capacity 6: five columns put below plus uuid.
                final HashMap<String, TableSchema.Column> _columnsCutoutShapes = new HashMap<String, TableSchema.Column>(6);
                _columnsCutoutShapes.put("category", new TableSchema.Column(0, 1, "category", "TEXT", null, true));
                _columnsCutoutShapes.put("assets_zip", new TableSchema.Column(0, 1, "assets_zip", "TEXT", null, true));
                _columnsCutoutShapes.put("modified_date_timestamp", new TableSchema.Column(0, 1, "modified_date_timestamp", "INTEGER", null, true));
                _columnsCutoutShapes.put("num_of_shape", new TableSchema.Column(0, 1, "num_of_shape", "INTEGER", null, true));
                _columnsCutoutShapes.put("shapes", new TableSchema.Column(0, 1, "shapes", "TEXT", null, true));
                final HashSet _foreignKeysCutoutShapes = SchemaMaps.putColumnAndCreateSet(_columnsCutoutShapes, "uuid", new TableSchema.Column(1, 1, "uuid", "INTEGER", null, true), 0);
                final HashSet _indicesCutoutShapes = new HashSet<>(0);
                final TableSchema _infoCutoutShapes = new TableSchema("CutoutShapes", _columnsCutoutShapes, _foreignKeysCutoutShapes, _indicesCutoutShapes);
                final TableSchema _existingCutoutShapes = TableSchema.read(_db, "CutoutShapes");
                if (!_infoCutoutShapes.equals(_existingCutoutShapes)) {
                    return new OpenHelperCallback.ValidationResult(TextConcatenator.concat("CutoutShapes(com.draranor.feature_effect.data.entity.CutoutShapeCategoryResponse).\n Expected:\n",
                            _infoCutoutShapes, "\n Found:\n", _existingCutoutShapes), false);
                }
                // Every table matched, so no message is returned.
                return new OpenHelperCallback.ValidationResult(null, true);
            }
        }, "d02fa20269c2407f417c17667dbe609a", "d162b52723cc6999c9a64a6ae4900a3a");
        // The file name comes from the incoming configuration, and only the callback is attached
        // here.
        final SqlOpenHelper.Configuration.Builder _sqliteConfigBuilder = SqlOpenHelper.Configuration.builder(configuration.context);
        _sqliteConfigBuilder.name = configuration.name;
        _sqliteConfigBuilder.callback = _openCallback;
        return configuration.openHelperFactory.create(_sqliteConfigBuilder.build());
    }

    @Override
    public final TableChangeTracker createInvalidationTracker() {
        // Both maps are empty because no table has a shadow table and no view is declared.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only tables named here are tracked for change notification. A new table must be added to
        // this list as well.
        return new TableChangeTracker(this, _shadowTablesMap, _viewTables, "LightFx","Overlay","Neon","DripBG","DripStyle","DripSticker","BgEffect","CutoutBG","CutoutShapes");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO type needs no type converters, hence the empty list.
        _typeConvertersMap.put(MediaProcessingCallbacks.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<Object>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required.
        final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List createAutoMigrations(LinkedHashMap autoMigrationSpecsMap) {
        // No automatic migrations are provided; the returned list is always empty.
        return Arrays.asList(new SchemaMigration[0]);
    }

    @Override
    public final MediaProcessingCallbacks effectDao() {
        // Fast path: once set, the volatile field is read without locking.
        if (effectDao != null) {
            return effectDao;
        } else {
            // The second null check under the lock stops two threads from each building a DAO.
            // Because the field is volatile, a thread on the fast path never sees a partly built
            // instance.
            synchronized(this) {
                if(effectDao == null) {
                    effectDao = new EffectDaoImpl(this);
                }
                return effectDao;
            }
        }
    }
}
