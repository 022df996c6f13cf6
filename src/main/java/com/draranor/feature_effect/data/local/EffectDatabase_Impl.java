/*
 * Room database implementation behind EffectDatabase: it creates, validates, clears and tracks
 * nine SQLite tables and hands out one lazily built DAO. createOpenHelper wraps a RoomOpenHelper
 * delegate that Room drives: createAllTables and onCreate for a new file, onPreMigrate and
 * onPostMigrate around migrations, dropAllTables for destructive ones, and onOpen each time the
 * file is opened. onValidateSchema checks every table against its expected column layout. The
 * delegate and the other methods share state through the inherited mDatabase and mCallbacks
 * fields. clearAllTables must run off the main thread, while effectDao() may be called from any
 * thread.
 */
package com.draranor.feature_effect.data.local;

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

import unnamed.EffectDaoImpl;
import unnamed.MediaProcessingCallbacks;

/**
 * Everything schema-specific lives in the delegate built by createOpenHelper. The other overrides
 * supply the invalidation tracker, the converter and migration metadata, and the DAO.
 */
public final class EffectDatabase_Impl extends EffectDatabase {
    /**
     * Holds the single DAO instance once effectDao() builds it. It is volatile so that a thread
     * taking the unlocked fast path sees a fully published reference rather than a stale null.
     */
    public volatile EffectDaoImpl effectDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 2 is the schema version Room compares with the file's own version to choose
        // between create, migrate and plain open. The first trailing hash is the same string
        // written into room_master_table below and is checked against the stored value when an
        // existing file opens. The second hash is also accepted by that check.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                // Seven of the nine tables share this shape: a nullable category, a required
                // effects text and an AUTOINCREMENT uuid key, so SQLite never reuses the uuid of a
                // deleted row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LightFx` (`category` TEXT, `effects` TEXT NOT NULL, `uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Overlay` (`category` TEXT, `effects` TEXT NOT NULL, `uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Neon` (`category` TEXT, `effects` TEXT NOT NULL, `uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DripBG` (`category` TEXT, `effects` TEXT NOT NULL, `uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DripStyle` (`category` TEXT, `effects` TEXT NOT NULL, `uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DripSticker` (`category` TEXT, `effects` TEXT NOT NULL, `uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BgEffect` (`category` TEXT, `effects` TEXT NOT NULL, `uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // CutoutBG differs from the tables above: category is NOT NULL, and backgrounds
                // takes the place of effects.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CutoutBG` (`backgrounds` TEXT NOT NULL, `category` TEXT NOT NULL, `uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // This is the only table with integer payload columns. All six columns are NOT
                // NULL, so every insert must supply each value except uuid.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CutoutShapes` (`category` TEXT NOT NULL, `assets_zip` TEXT NOT NULL, `modified_date_timestamp` INTEGER NOT NULL, `num_of_shape` INTEGER NOT NULL, `shapes` TEXT NOT NULL, `uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id keeps room_master_table at one row, so INSERT OR REPLACE overwrites
                // the hash instead of adding a row. The stored value must equal the identity hash
                // passed to RoomOpenHelper, or a later open of this file fails the identity check.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd02fa20269c2407f417c17667dbe609a')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs for destructive migrations. room_master_table is left in place, and
                // createAllTables then overwrites its single row.
                _db.execSQL("DROP TABLE IF EXISTS `LightFx`");
                _db.execSQL("DROP TABLE IF EXISTS `Overlay`");
                _db.execSQL("DROP TABLE IF EXISTS `Neon`");
                _db.execSQL("DROP TABLE IF EXISTS `DripBG`");
                _db.execSQL("DROP TABLE IF EXISTS `DripStyle`");
                _db.execSQL("DROP TABLE IF EXISTS `DripSticker`");
                _db.execSQL("DROP TABLE IF EXISTS `BgEffect`");
                _db.execSQL("DROP TABLE IF EXISTS `CutoutBG`");
                _db.execSQL("DROP TABLE IF EXISTS `CutoutShapes`");
                // Unlike onOpen, this loop calls no callback method; it only reaches each entry
                // through the outer instance.
                EffectDatabase_Impl _owner = EffectDatabase_Impl.this;
                List _callbacks = _owner.mCallbacks;
                if (_callbacks != null) {
                    int size = _callbacks.size();
                    for (int i = 0; i < size; i++) {
                        // each registered callback must be non-null
                        _owner.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                // The walk is the same as in dropAllTables, so the registered callbacks receive no
                // onCreate call from here.
                EffectDatabase_Impl _owner = EffectDatabase_Impl.this;
                List _callbacks = _owner.mCallbacks;
                if (_callbacks != null) {
                    int size = _callbacks.size();
                    for (int i = 0; i < size; i++) {
                        // each registered callback must be non-null
                        _owner.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                EffectDatabase_Impl _owner = EffectDatabase_Impl.this;
                // The connection is stored before the tracker is set up and before any callback
                // runs, so both see an instance whose database is already set.
                _owner.mDatabase = _db;
                // Readies the tracker built by createInvalidationTracker on this open connection.
                EffectDatabase_Impl.this.internalInitInvalidationTracker(_db);
                List<? extends Callback> _callbacks = EffectDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    int size = _callbacks.size();
                    for (int i = 0; i < size; i++) {
                        // Each registered callback gets onOpen with the raw connection, in list
                        // order, after the tracker is ready.
                        EffectDatabase_Impl.this.mCallbacks.get(i).onOpen(_db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes any FTS sync triggers before migrations change tables. onPostMigrate has
                // nothing to rebuild because none of the tables created here is an FTS table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each table check builds the expected TableInfo, reads the live one with
                // TableInfo.read and compares the two. The Column arguments are name, SQL type,
                // not-null flag, primary key position (1 for uuid, 0 for columns outside the key),
                // default value and origin. The capacity of 3 matches the three columns.
                final HashMap<String, TableInfo.Column> _columnsLightFx = new HashMap<String, TableInfo.Column>(3);
                // The false not-null flag matches the nullable TEXT category in the CREATE
                // statement, so a NOT NULL category in the file would fail validation.
                _columnsLightFx.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                _columnsLightFx.put("effects", new TableInfo.Column("effects", "TEXT", true, 0, null, 1));
                _columnsLightFx.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 1, null, 1));
                final HashSet _foreignKeysLightFx = new HashSet<>(0);
                final HashSet _indicesLightFx = new HashSet<>(0);
                final TableInfo _infoLightFx = new TableInfo("LightFx", _columnsLightFx, _foreignKeysLightFx, _indicesLightFx);
                final TableInfo _existingLightFx = TableInfo.read(_db, "LightFx");
                // TableInfo equality covers columns, foreign keys and indices, so an extra index
                // or a changed nullability in the file is enough to fail. Checking stops at the
                // first mismatch, so only that table is reported.
                if (!_infoLightFx.equals(_existingLightFx)) {
                    // The message names the table, then the entity class in parentheses, then the
                    // expected and found TableInfo, so the two layouts can be compared.
                    return new RoomOpenHelper.ValidationResult(false, "LightFx(com.draranor.feature_effect.data.entity.LightfxCategoryResponse).\n Expected:\n"
                            + _infoLightFx + "\n Found:\n" + _existingLightFx);
                }
                final HashMap<String, TableInfo.Column> _columnsOverlay = new HashMap<String, TableInfo.Column>(3);
                _columnsOverlay.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                _columnsOverlay.put("effects", new TableInfo.Column("effects", "TEXT", true, 0, null, 1));
                _columnsOverlay.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 1, null, 1));
                final HashSet _foreignKeysOverlay = new HashSet<>(0);
                final HashSet _indicesOverlay = new HashSet<>(0);
                final TableInfo _infoOverlay = new TableInfo("Overlay", _columnsOverlay, _foreignKeysOverlay, _indicesOverlay);
                final TableInfo _existingOverlay = TableInfo.read(_db, "Overlay");
                if (!_infoOverlay.equals(_existingOverlay)) {
                    return new RoomOpenHelper.ValidationResult(false, "Overlay(com.draranor.feature_effect.data.entity.OverlayCategoryResponse).\n Expected:\n"
                            + _infoOverlay + "\n Found:\n" + _existingOverlay);
                }
                final HashMap<String, TableInfo.Column> _columnsNeon = new HashMap<String, TableInfo.Column>(3);
                _columnsNeon.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                _columnsNeon.put("effects", new TableInfo.Column("effects", "TEXT", true, 0, null, 1));
                _columnsNeon.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 1, null, 1));
                final HashSet _foreignKeysNeon = new HashSet<>(0);
                final HashSet _indicesNeon = new HashSet<>(0);
                final TableInfo _infoNeon = new TableInfo("Neon", _columnsNeon, _foreignKeysNeon, _indicesNeon);
                final TableInfo _existingNeon = TableInfo.read(_db, "Neon");
                if (!_infoNeon.equals(_existingNeon)) {
                    return new RoomOpenHelper.ValidationResult(false, "Neon(com.draranor.feature_effect.data.entity.NeonCategoryResponse).\n Expected:\n"
                            + _infoNeon + "\n Found:\n" + _existingNeon);
                }
                final HashMap<String, TableInfo.Column> _columnsDripBG = new HashMap<String, TableInfo.Column>(3);
                _columnsDripBG.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                _columnsDripBG.put("effects", new TableInfo.Column("effects", "TEXT", true, 0, null, 1));
                _columnsDripBG.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 1, null, 1));
                final HashSet _foreignKeysDripBG = new HashSet<>(0);
                final HashSet _indicesDripBG = new HashSet<>(0);
                final TableInfo _infoDripBG = new TableInfo("DripBG", _columnsDripBG, _foreignKeysDripBG, _indicesDripBG);
                final TableInfo _existingDripBG = TableInfo.read(_db, "DripBG");
                if (!_infoDripBG.equals(_existingDripBG)) {
                    return new RoomOpenHelper.ValidationResult(false, "DripBG(com.draranor.feature_effect.data.entity.DripBGCategoryResponse).\n Expected:\n"
                            + _infoDripBG + "\n Found:\n" + _existingDripBG);
                }
                final HashMap<String, TableInfo.Column> _columnsDripStyle = new HashMap<String, TableInfo.Column>(3);
                _columnsDripStyle.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                _columnsDripStyle.put("effects", new TableInfo.Column("effects", "TEXT", true, 0, null, 1));
                _columnsDripStyle.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 1, null, 1));
                final HashSet _foreignKeysDripStyle = new HashSet<>(0);
                final HashSet _indicesDripStyle = new HashSet<>(0);
                final TableInfo _infoDripStyle = new TableInfo("DripStyle", _columnsDripStyle, _foreignKeysDripStyle, _indicesDripStyle);
                final TableInfo _existingDripStyle = TableInfo.read(_db, "DripStyle");
                if (!_infoDripStyle.equals(_existingDripStyle)) {
                    return new RoomOpenHelper.ValidationResult(false, "DripStyle(com.draranor.feature_effect.data.entity.DripStyleCategoryResponse).\n Expected:\n"
                            + _infoDripStyle + "\n Found:\n" + _existingDripStyle);
                }
                final HashMap<String, TableInfo.Column> _columnsDripSticker = new HashMap<String, TableInfo.Column>(3);
                _columnsDripSticker.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                _columnsDripSticker.put("effects", new TableInfo.Column("effects", "TEXT", true, 0, null, 1));
                _columnsDripSticker.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 1, null, 1));
                final HashSet _foreignKeysDripSticker = new HashSet<>(0);
                final HashSet _indicesDripSticker = new HashSet<>(0);
                final TableInfo _infoDripSticker = new TableInfo("DripSticker", _columnsDripSticker, _foreignKeysDripSticker, _indicesDripSticker);
                final TableInfo _existingDripSticker = TableInfo.read(_db, "DripSticker");
                if (!_infoDripSticker.equals(_existingDripSticker)) {
                    return new RoomOpenHelper.ValidationResult(false, "DripSticker(com.draranor.feature_effect.data.entity.DripStickerCategoryResponse).\n Expected:\n"
                            + _infoDripSticker + "\n Found:\n" + _existingDripSticker);
                }
                final HashMap<String, TableInfo.Column> _columnsBgEffect = new HashMap<String, TableInfo.Column>(3);
                _columnsBgEffect.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                _columnsBgEffect.put("effects", new TableInfo.Column("effects", "TEXT", true, 0, null, 1));
                _columnsBgEffect.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 1, null, 1));
                final HashSet _foreignKeysBgEffect = new HashSet<>(0);
                final HashSet _indicesBgEffect = new HashSet<>(0);
                final TableInfo _infoBgEffect = new TableInfo("BgEffect", _columnsBgEffect, _foreignKeysBgEffect, _indicesBgEffect);
                final TableInfo _existingBgEffect = TableInfo.read(_db, "BgEffect");
                if (!_infoBgEffect.equals(_existingBgEffect)) {
                    return new RoomOpenHelper.ValidationResult(false, "BgEffect(com.draranor.feature_effect.data.entity.BackgroundEffectCategoryResponse).\n Expected:\n"
                            + _infoBgEffect + "\n Found:\n" + _existingBgEffect);
                }
                final HashMap<String, TableInfo.Column> _columnsCutoutBG = new HashMap<String, TableInfo.Column>(3);
                _columnsCutoutBG.put("backgrounds", new TableInfo.Column("backgrounds", "TEXT", true, 0, null, 1));
                // Unlike the seven tables above, category is required here, matching its NOT NULL
                // declaration.
                _columnsCutoutBG.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
                _columnsCutoutBG.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 1, null, 1));
                final HashSet _foreignKeysCutoutBG = new HashSet<>(0);
                final HashSet _indicesCutoutBG = new HashSet<>(0);
                final TableInfo _infoCutoutBG = new TableInfo("CutoutBG", _columnsCutoutBG, _foreignKeysCutoutBG, _indicesCutoutBG);
                final TableInfo _existingCutoutBG = TableInfo.read(_db, "CutoutBG");
                if (!_infoCutoutBG.equals(_existingCutoutBG)) {
                    return new RoomOpenHelper.ValidationResult(false, "CutoutBG(com.draranor.feature_effect.data.entity.CutoutCategoryResponse).\n Expected:\n"
                            + _infoCutoutBG + "\n Found:\n" + _existingCutoutBG);
                }
                // The capacity of 6 matches the six columns. The not-null flag must stay true for
                // every column to match the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsCutoutShapes = new HashMap<String, TableInfo.Column>(6);
                _columnsCutoutShapes.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
                _columnsCutoutShapes.put("assets_zip", new TableInfo.Column("assets_zip", "TEXT", true, 0, null, 1));
                _columnsCutoutShapes.put("modified_date_timestamp", new TableInfo.Column("modified_date_timestamp", "INTEGER", true, 0, null, 1));
                _columnsCutoutShapes.put("num_of_shape", new TableInfo.Column("num_of_shape", "INTEGER", true, 0, null, 1));
                _columnsCutoutShapes.put("shapes", new TableInfo.Column("shapes", "TEXT", true, 0, null, 1));
                _columnsCutoutShapes.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 1, null, 1));
                final HashSet _foreignKeysCutoutShapes = new HashSet<>(0);
                final HashSet _indicesCutoutShapes = new HashSet<>(0);
                final TableInfo _infoCutoutShapes = new TableInfo("CutoutShapes", _columnsCutoutShapes, _foreignKeysCutoutShapes, _indicesCutoutShapes);
                final TableInfo _existingCutoutShapes = TableInfo.read(_db, "CutoutShapes");
                if (!_infoCutoutShapes.equals(_existingCutoutShapes)) {
                    return new RoomOpenHelper.ValidationResult(false, "CutoutShapes(com.draranor.feature_effect.data.entity.CutoutShapeCategoryResponse).\n Expected:\n"
                            + _infoCutoutShapes + "\n Found:\n" + _existingCutoutShapes);
                }
                // Reached only when all nine tables matched their expected layout.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d02fa20269c2407f417c17667dbe609a", "d162b52723cc6999c9a64a6ae4900a3a");
        // The helper configuration carries the context, the database name and the callback above,
        // and the factory from the configuration picks the SQLite implementation. A null name
        // gives an in-memory database under the SupportSQLiteOpenHelper contract.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _sqliteConfigBuilder.name(configuration.name);
        _sqliteConfigBuilder.callback(_openCallback);
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfigBuilder.build());
    }

    @Override
    public void clearAllTables() {
        // Rejects calls on the main thread unless the configuration allows main-thread queries,
        // since the deletes and the VACUUM below can block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The nine deletes share one transaction, so either all tables are emptied or, if any
            // statement throws, none is. Uuid counters live in sqlite_sequence, which is not
            // cleared, so new rows keep numbering after the old maximum.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `LightFx`");
            _db.execSQL("DELETE FROM `Overlay`");
            _db.execSQL("DELETE FROM `Neon`");
            _db.execSQL("DELETE FROM `DripBG`");
            _db.execSQL("DELETE FROM `DripStyle`");
            _db.execSQL("DELETE FROM `DripSticker`");
            _db.execSQL("DELETE FROM `BgEffect`");
            _db.execSQL("DELETE FROM `CutoutBG`");
            _db.execSQL("DELETE FROM `CutoutShapes`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction is always ended, and it commits only if setTransactionSuccessful was
            // reached.
            super.endTransaction();
            // A full checkpoint moves the WAL content into the main file before VACUUM compacts
            // it. Closing the cursor at once releases it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when this call is
            // nested in a caller's open transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema declares no FTS shadow tables and no views. The
        // list of names that follows must name every table whose changes observers should receive.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LightFx","Overlay","Neon","DripBG","DripStyle","DripSticker","BgEffect","CutoutBG","CutoutShapes");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The key is the type effectDao() returns, and the empty list records that it needs no
        // type converter classes.
        _typeConvertersMap.put(MediaProcessingCallbacks.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty, because the schema defines no auto-migration specs.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto-migrations exist, so moving from an older version relies on the migrations or
        // fallback behavior given in the configuration.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final MediaProcessingCallbacks effectDao() {
        // Fast path with no lock once the DAO exists.
        if (effectDao != null) {
            return effectDao;
        } else {
            synchronized(this) {
                // The field is checked again under the lock so that two threads racing past the
                // first check still build only one EffectDaoImpl. Every later call returns that
                // same instance.
                if(effectDao == null) {
                    effectDao = new EffectDaoImpl(this);
                }
                return effectDao;
            }
        }
    }
}
