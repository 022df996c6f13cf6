/*
 * Runs one prepared Room query and turns each row into a CutoutShapeCategory. The six column
 * indexes are looked up once before the loop. Each row's shapes column is parsed from JSON with
 * the Gson instance of the DAO's shape converter. The cursor is closed and the statement released
 * in a finally block, on a normal return and on any exception.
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
 * Reads every CutoutShapes row into CutoutShapeCategory objects, the shapes column parsed from
 * JSON. The statement is released after one call, so each read needs a new query.
 */
public final class CutoutShapeListCallable implements Callable<List<CutoutShapeCategory>> {
    public final EffectDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public CutoutShapeListCallable(final EffectDaoImpl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<CutoutShapeCategory> call() throws Exception {
        final RoomDatabase db = dao.__db;
        // With false for the copy flag and a null cancellation signal, the rows are read straight
        // from the live cursor and the query cannot be cancelled.
        final Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            // A missing column throws here, before any row is read, and the finally block still
            // closes the cursor and releases the statement.
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            final int _cursorIndexOfAssetsZip = CursorUtil.getColumnIndexOrThrow(cursor, "assets_zip");
            final int _cursorIndexOfModifiedDateTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "modified_date_timestamp");
            final int _cursorIndexOfNumOfShape = CursorUtil.getColumnIndexOrThrow(cursor, "num_of_shape");
            final int _cursorIndexOfShapes = CursorUtil.getColumnIndexOrThrow(cursor, "shapes");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            // The row count only sets the list's starting capacity; rows are still added one by
            // one as the cursor advances.
            final List<CutoutShapeCategory> _result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final String _tmpCategory = cursor.getString(_cursorIndexOfCategory);
                final String _tmpAssetsZip = cursor.getString(_cursorIndexOfAssetsZip);
                final long _tmpModifiedDateTimestamp = cursor.getLong(_cursorIndexOfModifiedDateTimestamp);
                final int _tmpNumOfShape = cursor.getInt(_cursorIndexOfNumOfShape);
                final List<CutoutShapeResponse> _tmpShapes;
                // A NULL shapes column gives an empty list, never null.
                if (cursor.isNull(_cursorIndexOfShapes)) {
                    _tmpShapes = Collections.emptyList();
                } else {
                    // The anonymous TypeToken subclass keeps the generic List<CutoutShapeResponse>
                    // type, which Gson needs to build the right element class.
                    final Type listType = new TypeToken<List<CutoutShapeResponse>>() {
                    }.getType();
                    _tmpShapes = dao.__cutoutShapeConverter.gson.fromJson(cursor.getString(_cursorIndexOfShapes), listType);
                }
                final CutoutShapeCategory _item = new CutoutShapeCategory(_tmpCategory, _tmpAssetsZip, _tmpModifiedDateTimestamp, _tmpNumOfShape, _tmpShapes);
                // The uuid column is read as an int and set on selectedIndex after construction,
                // because the constructor takes no value for it.
                _item.selectedIndex = cursor.getInt(_cursorIndexOfUuid);
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
