/*
 * Runs the SQL behind BillingDao against one RoomDatabase. The constructor builds three reusable
 * statement helpers: an insertion adapter for each of the two tables, and a shared delete
 * statement. The insert and delete methods block, and each runs its work in its own transaction.
 * The two reads return LiveData from the invalidation tracker, which runs a query callable when
 * the data is observed and runs it again whenever its table changes. Column order in the SQL
 * strings, bind indexes and constructor arguments must stay in step, since nothing checks them
 * against each other.
 */
package unnamed;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room's implementation of BillingDao (what Room's compiler makes from its annotations; this build
 * runs no annotation processor). Inserts replace a row with the same primary key.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BillingDao_Impl implements BillingDao {
    // The database used by every statement, transaction and LiveData that this class creates.
    private final RoomDatabase __db;

    // Builds its INSERT statement from createQuery and binds each PurchasedItem into it, so one
    // statement serves the whole list.
    private final EntityInsertionAdapter<PurchasedItem> __insertionAdapterOfPurchasedItem;

    private final EntityInsertionAdapter<PurchaseItem> __insertionAdapterOfPurchaseItem;

    // Pooled DELETE statement: each call acquires an instance and releases it afterwards, so
    // concurrent callers do not share a half-used statement.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllPurchases;

    // Only builds helpers; no SQL runs until one of the DAO methods is called.
    public BillingDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPurchasedItem = new EntityInsertionAdapter<PurchasedItem>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Nine placeholders in column order; the bind indexes 1 to 9 below must follow
                // exactly this order.
                return "INSERT OR REPLACE INTO `PurchasedItem` (`orderId`, `packageName`, `productId`, `purchaseTime`, `purchaseState`, `purchaseToken`, `autoRenewing`, `acknowledged`, `originalJson`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final PurchasedItem entity) {
                // Only originalJson (index 9) has a NULL branch; the other strings are bound
                // directly, so their getters must return non-null values.
                statement.bindString(1, entity.getOrderId());
                statement.bindString(2, entity.getPackageName());
                statement.bindString(3, entity.getProductId());
                statement.bindLong(4, entity.getPurchaseTime());
                statement.bindLong(5, entity.getPurchaseState());
                statement.bindString(6, entity.getPurchaseToken());
                // Booleans are stored as INTEGER 1 or 0; the reads below map any nonzero value
                // back to true.
                final int _tmpautoRenewing = entity.getAutoRenewing() ? 1 : 0;
                statement.bindLong(7, _tmpautoRenewing);
                final int _tmpacknowledged = entity.getAcknowledged() ? 1 : 0;
                statement.bindLong(8, _tmpacknowledged);
                // A missing originalJson becomes SQL NULL, which getPurchases reads back as null.
                if (entity.getOriginalJson() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getOriginalJson());
                }
            }
        };
        this.__insertionAdapterOfPurchaseItem = new EntityInsertionAdapter<PurchaseItem>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Nineteen placeholders; index n binds the nth column named here, so adding a
                // column means changing the string, the bind calls and the read mapping together.
                return "INSERT OR REPLACE INTO `PurchaseItem` (`id`, `productId`, `sku`, `type`, `title`, `description`, `price`, `originalPrice`, `priceCurrencyCode`, `originalPriceAmountMicros`, `subscriptionPeriod`, `freeTrialPeriod`, `introductoryPrice`, `introductoryPricePeriod`, `introductoryPriceCycle`, `iconUrl`, `originalJson`, `payLoad`, `selected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final PurchaseItem entity) {
                // Seventeen of the nineteen values are strings bound without a NULL branch, so
                // every string getter of PurchaseItem must return non-null.
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getProductId());
                statement.bindString(3, entity.getSku());
                statement.bindString(4, entity.getType());
                statement.bindString(5, entity.getTitle());
                statement.bindString(6, entity.getDescription());
                statement.bindString(7, entity.getPrice());
                statement.bindString(8, entity.getOriginalPrice());
                statement.bindString(9, entity.getPriceCurrencyCode());
                // The two numeric columns (10 and 15) and the boolean (19) are bound with
                // bindLong; the int cycle widens to a long here.
                statement.bindLong(10, entity.getOriginalPriceAmountMicros());
                statement.bindString(11, entity.getSubscriptionPeriod());
                statement.bindString(12, entity.getFreeTrialPeriod());
                statement.bindString(13, entity.getIntroductoryPrice());
                statement.bindString(14, entity.getIntroductoryPricePeriod());
                statement.bindLong(15, entity.getIntroductoryPriceCycle());
                statement.bindString(16, entity.getIconUrl());
                statement.bindString(17, entity.getOriginalJson());
                statement.bindString(18, entity.getPayLoad());
                // selected is stored as 1 or 0, like the booleans of PurchasedItem.
                final int _tmpselected = entity.getSelected() ? 1 : 0;
                statement.bindLong(19, _tmpselected);
            }
        };
        // The statement has no parameters, so one compiled form serves every call.
        this.__preparedStmtOfDeleteAllPurchases = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM PurchasedItem";
                return _query;
            }
        };
    }

    @Override
    public void insertProducts(final List<PurchaseItem> products) {
        // Throws if the calling thread is inside a suspending (coroutine) transaction, where this
        // blocking transaction must not be nested.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // The whole list is written in one transaction: a throw from any row skips
        // setTransactionSuccessful, so endTransaction rolls back every row of the call. An empty
        // list commits with no change, and where two items clash the later one replaces the
        // earlier.
        try {
            __insertionAdapterOfPurchaseItem.insert(products);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertPurchases(final List<PurchasedItem> purchases) {
        // Same transaction rules as insertProducts, for purchases.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPurchasedItem.insert(purchases);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllPurchases() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in the outer finally, so the pooled
        // statement goes back even if beginTransaction or the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPurchases.acquire();
        try {
            __db.beginTransaction();
            try {
                // The row count that executeUpdateDelete returns is dropped; deleting from an
                // empty table still commits.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAllPurchases.release(_stmt);
        }
    }

    @Override
    public LiveData<List<PurchaseItem>> getProducts() {
        final String _sql = "SELECT * FROM PurchaseItem";
        // Pooled query with zero bind arguments; it lives as long as the LiveData's callable, not
        // just one run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The LiveData watches only PurchaseItem, and false means the query is not wrapped in a
        // transaction. The callable runs off the main thread when the data is observed, and again
        // after each change to that table.
        return __db.getInvalidationTracker().createLiveData(new String[] {"PurchaseItem"}, false, new Callable<List<PurchaseItem>>() {
            @Override
            @Nullable
            public List<PurchaseItem> call() throws Exception {
                // Opened anew on each run, with no in-memory copy and no cancellation signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indices are looked up by name on every run; a missing column throws
                    // instead of reading the wrong slot.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
                    final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPrice");
                    final int _cursorIndexOfPriceCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "priceCurrencyCode");
                    final int _cursorIndexOfOriginalPriceAmountMicros = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPriceAmountMicros");
                    final int _cursorIndexOfSubscriptionPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionPeriod");
                    final int _cursorIndexOfFreeTrialPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "freeTrialPeriod");
                    final int _cursorIndexOfIntroductoryPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "introductoryPrice");
                    final int _cursorIndexOfIntroductoryPricePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "introductoryPricePeriod");
                    final int _cursorIndexOfIntroductoryPriceCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "introductoryPriceCycle");
                    final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
                    final int _cursorIndexOfOriginalJson = CursorUtil.getColumnIndexOrThrow(_cursor, "originalJson");
                    final int _cursorIndexOfPayLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "payLoad");
                    final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
                    // Presized to the row count, so a table with no rows yields an empty list,
                    // never null.
                    final List<PurchaseItem> _result = new ArrayList<PurchaseItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpId;
                        // String columns map NULL to null explicitly; each follows the same
                        // isNull-then-getString pattern.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpProductId;
                        if (_cursor.isNull(_cursorIndexOfProductId)) {
                            _tmpProductId = null;
                        } else {
                            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                        }
                        final String _tmpSku;
                        if (_cursor.isNull(_cursorIndexOfSku)) {
                            _tmpSku = null;
                        } else {
                            _tmpSku = _cursor.getString(_cursorIndexOfSku);
                        }
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpPrice;
                        if (_cursor.isNull(_cursorIndexOfPrice)) {
                            _tmpPrice = null;
                        } else {
                            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                        }
                        final String _tmpOriginalPrice;
                        if (_cursor.isNull(_cursorIndexOfOriginalPrice)) {
                            _tmpOriginalPrice = null;
                        } else {
                            _tmpOriginalPrice = _cursor.getString(_cursorIndexOfOriginalPrice);
                        }
                        final String _tmpPriceCurrencyCode;
                        if (_cursor.isNull(_cursorIndexOfPriceCurrencyCode)) {
                            _tmpPriceCurrencyCode = null;
                        } else {
                            _tmpPriceCurrencyCode = _cursor.getString(_cursorIndexOfPriceCurrencyCode);
                        }
                        final long _tmpOriginalPriceAmountMicros;
                        // Numeric columns such as this one are read directly with no NULL check.
                        _tmpOriginalPriceAmountMicros = _cursor.getLong(_cursorIndexOfOriginalPriceAmountMicros);
                        final String _tmpSubscriptionPeriod;
                        if (_cursor.isNull(_cursorIndexOfSubscriptionPeriod)) {
                            _tmpSubscriptionPeriod = null;
                        } else {
                            _tmpSubscriptionPeriod = _cursor.getString(_cursorIndexOfSubscriptionPeriod);
                        }
                        final String _tmpFreeTrialPeriod;
                        if (_cursor.isNull(_cursorIndexOfFreeTrialPeriod)) {
                            _tmpFreeTrialPeriod = null;
                        } else {
                            _tmpFreeTrialPeriod = _cursor.getString(_cursorIndexOfFreeTrialPeriod);
                        }
                        final String _tmpIntroductoryPrice;
                        if (_cursor.isNull(_cursorIndexOfIntroductoryPrice)) {
                            _tmpIntroductoryPrice = null;
                        } else {
                            _tmpIntroductoryPrice = _cursor.getString(_cursorIndexOfIntroductoryPrice);
                        }
                        final String _tmpIntroductoryPricePeriod;
                        if (_cursor.isNull(_cursorIndexOfIntroductoryPricePeriod)) {
                            _tmpIntroductoryPricePeriod = null;
                        } else {
                            _tmpIntroductoryPricePeriod = _cursor.getString(_cursorIndexOfIntroductoryPricePeriod);
                        }
                        final int _tmpIntroductoryPriceCycle;
                        // The int cycle goes back into an int even though insert bound it as a
                        // long.
                        _tmpIntroductoryPriceCycle = _cursor.getInt(_cursorIndexOfIntroductoryPriceCycle);
                        final String _tmpIconUrl;
                        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                            _tmpIconUrl = null;
                        } else {
                            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                        }
                        final String _tmpOriginalJson;
                        if (_cursor.isNull(_cursorIndexOfOriginalJson)) {
                            _tmpOriginalJson = null;
                        } else {
                            _tmpOriginalJson = _cursor.getString(_cursorIndexOfOriginalJson);
                        }
                        final String _tmpPayLoad;
                        if (_cursor.isNull(_cursorIndexOfPayLoad)) {
                            _tmpPayLoad = null;
                        } else {
                            _tmpPayLoad = _cursor.getString(_cursorIndexOfPayLoad);
                        }
                        final boolean _tmpSelected;
                        // Any nonzero stored value counts as selected.
                        _tmpSelected = _cursor.getInt(_cursorIndexOfSelected) != 0;
                        // Constructor arguments follow the column order of the SELECT mapping; a
                        // reordered PurchaseItem constructor would silently swap fields of the
                        // same type.
                        _result.add(new PurchaseItem(_tmpId, _tmpProductId, _tmpSku, _tmpType, _tmpTitle, _tmpDescription, _tmpPrice, _tmpOriginalPrice, _tmpPriceCurrencyCode, _tmpOriginalPriceAmountMicros, _tmpSubscriptionPeriod, _tmpFreeTrialPeriod, _tmpIntroductoryPrice, _tmpIntroductoryPricePeriod, _tmpIntroductoryPriceCycle, _tmpIconUrl, _tmpOriginalJson, _tmpPayLoad, _tmpSelected));
                    }
                    return _result;
                } finally {
                    // Only the cursor closes per run; the statement stays open because the
                    // LiveData may run the query again.
                    _cursor.close();
                }
            }

            // Releases the pooled statement only when the callable is garbage-collected, since a
            // LiveData query can run any number of times and has no single last call to release it
            // after.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<PurchasedItem>> getPurchases() {
        final String _sql = "SELECT * FROM PurchasedItem";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Same LiveData setup as getProducts, watching only PurchasedItem.
        return __db.getInvalidationTracker().createLiveData(new String[] {"PurchasedItem"}, false, new Callable<List<PurchasedItem>>() {
            @Override
            @Nullable
            public List<PurchasedItem> call() throws Exception {
                // Same per-run cursor handling as getProducts.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
                    final int _cursorIndexOfPurchaseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseTime");
                    final int _cursorIndexOfPurchaseState = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseState");
                    final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseToken");
                    final int _cursorIndexOfAutoRenewing = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRenewing");
                    final int _cursorIndexOfAcknowledged = CursorUtil.getColumnIndexOrThrow(_cursor, "acknowledged");
                    final int _cursorIndexOfOriginalJson = CursorUtil.getColumnIndexOrThrow(_cursor, "originalJson");
                    final List<PurchasedItem> _result = new ArrayList<PurchasedItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpOrderId;
                        if (_cursor.isNull(_cursorIndexOfOrderId)) {
                            _tmpOrderId = null;
                        } else {
                            _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
                        }
                        final String _tmpPackageName;
                        if (_cursor.isNull(_cursorIndexOfPackageName)) {
                            _tmpPackageName = null;
                        } else {
                            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        }
                        final String _tmpProductId;
                        if (_cursor.isNull(_cursorIndexOfProductId)) {
                            _tmpProductId = null;
                        } else {
                            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                        }
                        final long _tmpPurchaseTime;
                        // purchaseTime is read as a long and purchaseState as an int, both without
                        // NULL checks.
                        _tmpPurchaseTime = _cursor.getLong(_cursorIndexOfPurchaseTime);
                        final int _tmpPurchaseState;
                        _tmpPurchaseState = _cursor.getInt(_cursorIndexOfPurchaseState);
                        final String _tmpPurchaseToken;
                        if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
                            _tmpPurchaseToken = null;
                        } else {
                            _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
                        }
                        final boolean _tmpAutoRenewing;
                        // autoRenewing and acknowledged come back as true for any nonzero stored
                        // value.
                        _tmpAutoRenewing = _cursor.getInt(_cursorIndexOfAutoRenewing) != 0;
                        final boolean _tmpAcknowledged;
                        _tmpAcknowledged = _cursor.getInt(_cursorIndexOfAcknowledged) != 0;
                        final String _tmpOriginalJson;
                        if (_cursor.isNull(_cursorIndexOfOriginalJson)) {
                            _tmpOriginalJson = null;
                        } else {
                            _tmpOriginalJson = _cursor.getString(_cursorIndexOfOriginalJson);
                        }
                        // Argument order matches the nine columns of the insert statement.
                        _result.add(new PurchasedItem(_tmpOrderId, _tmpPackageName, _tmpProductId, _tmpPurchaseTime, _tmpPurchaseState, _tmpPurchaseToken, _tmpAutoRenewing, _tmpAcknowledged, _tmpOriginalJson));
                    }
                    return _result;
                } finally {
                    // As in getProducts, the cursor closes per run while the statement is kept for
                    // reruns.
                    _cursor.close();
                }
            }

            // Releases this query's pooled statement once the callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Empty: every column maps to a string, number or boolean directly, so this DAO needs no type
    // converters.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
