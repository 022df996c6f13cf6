/*
 * Runs the query once on the dao's database. For each row it reads category, effects and uuid by
 * column name. uuid is copied into selectionIndex after the object is built. In finally, the
 * cursor is closed and the statement released, whether the read succeeds or throws.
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
 * Reads every Overlay row into OverlayCategoryResponse objects, the effects column parsed from JSON. The statement
 * is released after one call, so each read needs a new query.
 */
public final class OverlayListCallable implements Callable<List<OverlayCategoryResponse>> {
    public final EffectDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public OverlayListCallable(final EffectDaoImpl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<OverlayCategoryResponse> call() throws Exception {
        final RoomDatabase db = dao.__db;
        // false means the cursor is not copied into memory first. null means no cancellation
        // signal.
        final Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            // If any of the three columns is missing, this throws before any row is read.
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            final int _cursorIndexOfEffects = CursorUtil.getColumnIndexOrThrow(cursor, "effects");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            // The capacity is sized to the row count, so the list does not grow while rows are
            // added.
            final List<OverlayCategoryResponse> _result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final String _tmpCategory;
                if (cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = cursor.getString(_cursorIndexOfCategory);
                }
                final List<OverlayResponse> _tmpEffects;
                // A NULL effects column gives an empty list, never null.
                if (cursor.isNull(_cursorIndexOfEffects)) {
                    _tmpEffects = Collections.emptyList();
                } else {
                    // The anonymous TypeToken subclass keeps the element type, which erasure would
                    // otherwise lose. Gson needs it to build OverlayResponse objects instead of
                    // maps.
                    final Type listType = new TypeToken<List<OverlayResponse>>() {
                    }.getType();
                    // The JSON is parsed with the Gson held by the dao's overlay converter.
                    _tmpEffects = dao.__overlayConverter.gson.fromJson(cursor.getString(_cursorIndexOfEffects), listType);
                }
                final OverlayCategoryResponse _item = new OverlayCategoryResponse(_tmpCategory, _tmpEffects);
                _item.selectionIndex = cursor.getInt(_cursorIndexOfUuid);
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            // Releasing returns the query to Room's shared pool, so this object must not be called
            // again.
            statement.release();
        }
    }
}
