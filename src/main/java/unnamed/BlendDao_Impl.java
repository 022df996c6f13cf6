/*
 * Implements BlendDao on Room, with each method run through CoroutinesRoom.execute so its suspend
 * caller resumes with the result. insertBlends and deleteBlends are writes, each in its own
 * transaction. getBlends is a read that can be cancelled with its coroutine. One Gson instance
 * turns the effects list into JSON on insert and back into a list on read, and the entity's
 * selectedIndex field carries the uuid column both ways. A refresh calls deleteBlends before
 * insertBlends, because insert never removes old rows.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access for the `Blend` table: one insert adapter, one delete-all statement and one
 * select-all read. The effects column holds the category's blend images as JSON text.
 */
public final class BlendDao_Impl implements BlendDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<BlendCategoryResponse> __insertionAdapterOfBlendCategoryResponse;
    public final Gson __gson = new Gson();
    /**
     * acquire hands out one reused compiled statement; it must be released after each use so later
     * deletes can take it again.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteBlends;

    public BlendDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBlendCategoryResponse = new EntityInsertionAdapter<BlendCategoryResponse>(__db) {
            @Override
            public String createQuery() {
                // nullif stores a uuid of 0 as NULL, so a new row gets the next AUTOINCREMENT id.
                return "INSERT OR ABORT INTO `Blend` (`category`,`effects`,`uuid`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final BlendCategoryResponse entity) {
                // A null category is bound as SQL NULL and read back as null.
                if (entity.getCategory() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getCategory());
                }
                statement.bindString(2, __gson.toJson(entity.getEffects()));
                // selectedIndex is written to uuid: 0 becomes NULL through nullif and gets a fresh
                // id, while any other value is used as the id itself, and INSERT OR ABORT fails if
                // that id already exists.
                statement.bindLong(3, entity.selectedIndex);
            }
        };
        this.__preparedStmtOfDeleteBlends = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Blend";
            }
        };
    }

    @Override
    public Object insertBlends(final BlendCategoryResponse[] collection, final Continuation<? super Unit> continuation) {
        // true runs the callable as a write on Room's transaction executor.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The explicit transaction makes all categories of one call land together; if one
                // insert aborts, none are kept.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfBlendCategoryResponse.insert(collection);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteBlends(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired outside the transaction and released in the outer
                // finally, so it is returned even when the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBlends.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteBlends.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getBlends(final Continuation continuation) {
        // The query takes no arguments; it is released in the callable's finally, after the cursor
        // is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Blend", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false means no transaction for the read; the cancellation signal lets a cancelled
        // coroutine stop the running query.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BlendCategoryResponse>>() {
            @Override
            public List<BlendCategoryResponse> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indices are looked up once by name before the loop; a missing column
                    // throws instead of reading a wrong field.
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfEffects = CursorUtil.getColumnIndexOrThrow(_cursor, "effects");
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    // Sized by the row count; an empty table returns an empty list.
                    final List<BlendCategoryResponse> _result = new ArrayList<BlendCategoryResponse>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpCategory = _cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory);
                        final List<BlendResponse> _tmpEffects;
                        // A NULL effects column gives an empty list, never null.
                        if (_cursor.isNull(_cursorIndexOfEffects)) {
                            _tmpEffects = Collections.emptyList();
                        } else {
                            final Type _listType = new TypeToken<List<BlendResponse>>() {
                            }.getType();
                            _tmpEffects = __gson.fromJson(_cursor.getString(_cursorIndexOfEffects), _listType);
                        }
                        final BlendCategoryResponse _item = new BlendCategoryResponse(_tmpCategory, _tmpEffects);
                        // The row id comes back in selectedIndex: a category inserted with
                        // selectedIndex 0 that was given id 3 reads back with selectedIndex 3.
                        _item.selectedIndex = _cursor.getInt(_cursorIndexOfUuid);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * No Room type converters are needed because the effects column is converted inline with Gson.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
