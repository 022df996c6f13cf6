/*
 * Writes and reads the stored filter packs through Room: insert binds one Filter into the prepared
 * INSERT, clear runs the shared DELETE, and getAllFilters rebuilds every row into a Filter. Both
 * writes run in their own transaction, which rolls back when the statement throws. The filters
 * column travels as one text value per row, produced by fromFilters and turned back by toFilters.
 */
package unnamed;

import android.database.Cursor;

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

/**
 * Data access for the `Filter` table: one insert adapter, one delete-all statement and one
 * select-all read. The filter list column goes through FilterTypeConverter as JSON text.
 */
public final class FilterDaoImpl implements FilterDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<Filter> __insertionAdapterOfFilter;
    /**
     * One converter instance serves both bind and getAllFilters.
     */
    public final FilterTypeConverter __filterTypeConverter = new FilterTypeConverter();
    public final SharedSQLiteStatement __preparedStmtOfClear;

    public FilterDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // With OR ABORT, a row whose uuid already exists fails with a constraint error; the
        // exception leaves insert before setTransactionSuccessful, so endTransaction rolls the
        // insert back.
        this.__insertionAdapterOfFilter = new EntityInsertionAdapter<Filter>(__db) {
            @Override
            public String createQuery() {
                // nullif stores a uuid of 0 as NULL, so a new row gets the next AUTOINCREMENT id.
                return "INSERT OR ABORT INTO `Filter` (`category`,`filters`,`uuid`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Filter entity) {
                // Statement parameters are 1-based; a null category is stored as SQL NULL.
                if (entity.getCategory() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getCategory());
                }
                final String _tmp = __filterTypeConverter.fromFilters(entity.getFilters());
                statement.bindString(2, _tmp);
                // uuid is bound as a long; a uuid of 0 becomes NULL through nullif in the query.
                statement.bindLong(3, entity.getUuid());
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Filter";
            }
        };
    }

    @Override
    public void insert(final Filter filter) {
        // Throws when the calling thread is inside a suspending transaction, since this blocking
        // call would not join it.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFilter.insert(filter);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        // release sits in the outer finally, so the compiled statement goes back to the shared
        // holder even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public List<Filter> getAllFilters() {
        final String _sql = "SELECT * FROM Filter";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied first; null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved by name once, before the loop; a missing column throws.
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfFilters = CursorUtil.getColumnIndexOrThrow(_cursor, "filters");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final List<Filter> _result = new ArrayList<Filter>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                final List<FilterModel> _tmpFilters = __filterTypeConverter.toFilters(_cursor.getString(_cursorIndexOfFilters));
                final Filter _item = new Filter(_tmpCategory, _tmpFilters);
                // The constructor takes only category and filters, so the uuid is set afterwards.
                _item.setUuid(_cursor.getInt(_cursorIndexOfUuid));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even when a row fails to convert, closing the cursor and handing the query back
            // to Room.
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
