/*
 * Opens the billing SQLite database through Room at schema version 1, with the tables
 * PurchasedItem and PurchaseItem. createOpenHelper wires a RoomOpenHelper delegate that creates,
 * drops and validates those tables and passes each lifecycle event on to the registered callbacks.
 * The invalidation tracker watches the same two tables, clearAllTables empties both in one
 * transaction, and dao() lazily builds a single BillingDao_Impl. The CREATE statements, the
 * expected columns in onValidateSchema and the identity hash written to room_master_table have to
 * agree, because Room checks them against each other whenever the database is opened.
 */
package com.draranor.billing.db;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.BillingDao;
import unnamed.BillingDao_Impl;

/**
 * Room's implementation of BillingDb (what Room's compiler makes from the annotations; this build
 * runs no annotation processor). The tables and the schema check below must match PurchasedItem
 * and PurchaseItem, and the identity hash must change with them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BillingDb_Impl extends BillingDb {
    // Filled in lazily by dao(). It is volatile so that another thread's unsynchronized read in
    // dao() sees a fully built instance.
    private volatile BillingDao _billingDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // Delegate(1) declares schema version 1. The two strings after the delegate are the
        // identity hash and the legacy hash, which RoomOpenHelper compares with the value stored
        // in room_master_table when it opens an existing file.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // purchaseToken is the primary key, so two rows with the same token collide, and
                // the DAO's conflict strategy decides the outcome. In this table, originalJson is
                // the only column that allows null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `PurchasedItem` (`orderId` TEXT NOT NULL, `packageName` TEXT NOT NULL, `productId` TEXT NOT NULL, `purchaseTime` INTEGER NOT NULL, `purchaseState` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, `autoRenewing` INTEGER NOT NULL, `acknowledged` INTEGER NOT NULL, `originalJson` TEXT, PRIMARY KEY(`purchaseToken`))");
                // Every column here is NOT NULL and id is the primary key. No foreign key ties
                // this table to PurchasedItem.
                db.execSQL("CREATE TABLE IF NOT EXISTS `PurchaseItem` (`id` TEXT NOT NULL, `productId` TEXT NOT NULL, `sku` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `price` TEXT NOT NULL, `originalPrice` TEXT NOT NULL, `priceCurrencyCode` TEXT NOT NULL, `originalPriceAmountMicros` INTEGER NOT NULL, `subscriptionPeriod` TEXT NOT NULL, `freeTrialPeriod` TEXT NOT NULL, `introductoryPrice` TEXT NOT NULL, `introductoryPricePeriod` TEXT NOT NULL, `introductoryPriceCycle` INTEGER NOT NULL, `iconUrl` TEXT NOT NULL, `originalJson` TEXT NOT NULL, `payLoad` TEXT NOT NULL, `selected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Room's bookkeeping table. It is created alongside the entity tables and holds
                // the identity hash.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on Room's fixed row id keeps exactly one row. This literal has
                // to equal the identity hash passed to the RoomOpenHelper constructor, or a later
                // open reports a mismatch.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '79a213b3610f799eba4d40f1d005ef33')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Room calls this during a destructive migration. It drops only the two entity
                // tables, not room_master_table, and then tells each registered callback.
                db.execSQL("DROP TABLE IF EXISTS `PurchasedItem`");
                db.execSQL("DROP TABLE IF EXISTS `PurchaseItem`");
                // mCallbacks is read once into a local, so the null check and the loop both use
                // the same list.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                // Runs once, after createAllTables, for a newly created database file, and
                // forwards to each registered callback in list order.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // mDatabase is assigned and the invalidation tracker is initialized before any
                // callback runs. As a result, a callback's onOpen can query and write through a
                // database whose tracker is already in place.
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
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // Room's standard step before migrating: it removes its own FTS content-sync
                // triggers from the database.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Left empty because this schema declares no FTS tables or views that would need
            // rebuilding after a migration.
            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Each Column gives the name, the SQL type, the not-null flag, the primary-key
                // position (1 for purchaseToken, 0 for the rest) and no default. The capacity of 9
                // matches the column count.
                final HashMap<String, TableInfo.Column> _columnsPurchasedItem = new HashMap<String, TableInfo.Column>(9);
                _columnsPurchasedItem.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchasedItem.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchasedItem.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchasedItem.put("purchaseTime", new TableInfo.Column("purchaseTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchasedItem.put("purchaseState", new TableInfo.Column("purchaseState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchasedItem.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchasedItem.put("autoRenewing", new TableInfo.Column("autoRenewing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchasedItem.put("acknowledged", new TableInfo.Column("acknowledged", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchasedItem.put("originalJson", new TableInfo.Column("originalJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPurchasedItem = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPurchasedItem = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPurchasedItem = new TableInfo("PurchasedItem", _columnsPurchasedItem, _foreignKeysPurchasedItem, _indicesPurchasedItem);
                // TableInfo.read describes the table as it actually is on disk. equals compares
                // columns, foreign keys and indices, so a column that changes type or nullability
                // in createAllTables but not here fails validation.
                final TableInfo _existingPurchasedItem = TableInfo.read(db, "PurchasedItem");
                if (!_infoPurchasedItem.equals(_existingPurchasedItem)) {
                    // Validation stops at the first mismatching table, so PurchaseItem is not
                    // checked when PurchasedItem differs. The message shows the expected and the
                    // found descriptions.
                    return new RoomOpenHelper.ValidationResult(false, "PurchasedItem(unnamed.PurchasedItem).\n Expected:\n" + _infoPurchasedItem + "\n Found:\n" + _existingPurchasedItem);
                }
                // 19 columns, with id at primary-key position 1. Unlike in PurchasedItem,
                // originalJson here is NOT NULL, so the two tables' originalJson columns differ in
                // nullability.
                final HashMap<String, TableInfo.Column> _columnsPurchaseItem = new HashMap<String, TableInfo.Column>(19);
                _columnsPurchaseItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchaseItem.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchaseItem.put("sku", new TableInfo.Column("sku", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchaseItem.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchaseItem.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchaseItem.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchaseItem.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchaseItem.put("originalPrice", new TableInfo.Column("originalPrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchaseItem.put("priceCurrencyCode", new TableInfo.Column("priceCurrencyCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchaseItem.put("originalPriceAmountMicros", new TableInfo.Column("originalPriceAmountMicros", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchaseItem.put("subscriptionPeriod", new TableInfo.Column("subscriptionPeriod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchaseItem.put("freeTrialPeriod", new TableInfo.Column("freeTrialPeriod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchaseItem.put("introductoryPrice", new TableInfo.Column("introductoryPrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchaseItem.put("introductoryPricePeriod", new TableInfo.Column("introductoryPricePeriod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchaseItem.put("introductoryPriceCycle", new TableInfo.Column("introductoryPriceCycle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchaseItem.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchaseItem.put("originalJson", new TableInfo.Column("originalJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchaseItem.put("payLoad", new TableInfo.Column("payLoad", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchaseItem.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseItem = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPurchaseItem = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPurchaseItem = new TableInfo("PurchaseItem", _columnsPurchaseItem, _foreignKeysPurchaseItem, _indicesPurchaseItem);
                final TableInfo _existingPurchaseItem = TableInfo.read(db, "PurchaseItem");
                if (!_infoPurchaseItem.equals(_existingPurchaseItem)) {
                    return new RoomOpenHelper.ValidationResult(false, "PurchaseItem(unnamed.PurchaseItem).\n Expected:\n" + _infoPurchaseItem + "\n Found:\n" + _existingPurchaseItem);
                }
                // Both tables matched, so the database is accepted with no error message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "79a213b3610f799eba4d40f1d005ef33", "1db576c0c846f848cc721792079eb42f");
        // The SQLite configuration takes its context and file name from the Room configuration,
        // and the RoomOpenHelper above is its callback. The helper therefore drives create, open,
        // migrate and validate through the delegate.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // The shadow-table map and the view map are empty because there are no FTS tables or
        // views, so the tracker watches only the two named tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PurchasedItem", "PurchaseItem");
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread unless the database was built to allow main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs share one transaction. setTransactionSuccessful is reached only if both
            // succeed, so either both tables are emptied or neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `PurchasedItem`");
            _db.execSQL("DELETE FROM `PurchaseItem`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block ends the transaction even if a DELETE throws. Without the success
            // mark, endTransaction rolls the deletes back.
            super.endTransaction();
            // The full checkpoint moves the write-ahead log into the main file so that VACUUM can
            // then shrink it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is skipped while a transaction is still open, for example when this call sits
            // inside an outer transaction, because SQLite refuses VACUUM inside a transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO class to the converter classes its implementation needs, so that Room can
        // match them against the converters given to its builder.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(BillingDao.class, BillingDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // There are no auto-migration specs or auto migrations at version 1, so both collections
        // are empty.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Always a new empty list: this database declares no automatic migrations.
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public BillingDao dao() {
        // Double-checked locking. The unsynchronized path returns the cached DAO, and the second
        // check inside the lock stops two threads from each building one, so every caller gets the
        // same instance.
        if (_billingDao != null) {
            return _billingDao;
        } else {
            synchronized (this) {
                if (_billingDao == null) {
                    _billingDao = new BillingDao_Impl(this);
                }
                return _billingDao;
            }
        }
    }
}
