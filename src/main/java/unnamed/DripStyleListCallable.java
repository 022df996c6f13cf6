/*
 * Maps the rows of a prepared Room query on the DAO's database into a list in cursor order, with a
 * category, a parsed effects list and a position for each row; the cursor and statement are closed
 * in finally, even when mapping a row throws.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads every DripStyle row into DripStyleCategoryResponse objects, the effects column parsed from JSON. The statement
 * is released after one call, so each read needs a new query.
 */
public final class DripStyleListCallable implements Callable<List<DripStyleCategoryResponse>> {
    public final EffectDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public DripStyleListCallable(final EffectDaoImpl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<DripStyleCategoryResponse> call() throws Exception {
        final RoomDatabase db = dao.__db;
        // false skips copying the cursor into memory, and null passes no cancellation signal.
        final Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            // Each column index is looked up by name once; a missing column throws before any row
            // is read.
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            final int _cursorIndexOfEffects = CursorUtil.getColumnIndexOrThrow(cursor, "effects");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            final List<DripStyleCategoryResponse> _result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final String _tmpCategory;
                if (cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = cursor.getString(_cursorIndexOfCategory);
                }
                final List<DripStyleResponse> _tmpEffects;
                // A NULL effects column gives an empty list, never null.
                if (cursor.isNull(_cursorIndexOfEffects)) {
                    _tmpEffects = Collections.emptyList();
                } else {
                    // The TypeToken keeps the generic element type, so Gson builds
                    // DripStyleResponse objects instead of plain maps.
                    final Type listType = new TypeToken<List<DripStyleResponse>>() {
                    }.getType();
                    // Malformed JSON makes Gson throw, which ends the whole read.
                    _tmpEffects = dao.__dripStyleConverter.gson.fromJson(cursor.getString(_cursorIndexOfEffects), listType);
                }
                final DripStyleCategoryResponse _item = new DripStyleCategoryResponse(_tmpCategory, _tmpEffects);
                // The uuid column is stored as the item's position, set after construction because
                // the constructor takes only category and effects.
                _item.position = cursor.getInt(_cursorIndexOfUuid);
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
