/*
 * Runs a prepared SELECT on the DAO's database and turns each row into a CutoutBackground. The
 * backgrounds column holds JSON, which the DAO's Gson converter decodes into a list. category is
 * read as text, and uuid becomes the item's position. The callable takes ownership of the
 * statement it is given and releases it together with the cursor in its finally block.
 */
package unnamed;

import android.database.Cursor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class CutoutBgQuery implements Callable<List<CutoutBackground>> {
    public final EffectDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public CutoutBgQuery(final EffectDaoImpl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<CutoutBackground> call() throws Exception {
        final RoomDatabase db = dao.__db;
        // No cursor copy and no cancellation signal are requested for this query.
        final Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop. A missing column throws
            // rather than yielding -1.
            final int _cursorIndexOfBackgrounds = CursorUtil.getColumnIndexOrThrow(cursor, "backgrounds");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            // Sized to the row count so the list does not have to grow while rows are added.
            final List<CutoutBackground> _result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final String _tmp;
                if (cursor.isNull(_cursorIndexOfBackgrounds)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getString(_cursorIndexOfBackgrounds);
                }
                final List<CutoutBGResponse> _tmpBackgrounds;
                // A NULL backgrounds column gives an empty list rather than null.
                if (_tmp == null) {
                    _tmpBackgrounds = Collections.emptyList();
                } else {
                    // CutoutBgListType supplies the generic list type, since Gson needs the
                    // element type to build CutoutBGResponse items.
                    final Type listType = new CutoutBgListType().getType();
                    _tmpBackgrounds = (List<CutoutBGResponse>) dao.__cutoutBgConverter.gson.fromJson(_tmp, listType);
                }
                final String _tmpCategory;
                if (cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = cursor.getString(_cursorIndexOfCategory);
                }
                final CutoutBackground _item;
                _item = new CutoutBackground(_tmpCategory, _tmpBackgrounds);
                final int _tmpIndex;
                // The uuid column goes into position, the same field the CutoutBG insert binds
                // into the uuid slot.
                _tmpIndex = cursor.getInt(_cursorIndexOfIndex);
                _item.position = _tmpIndex;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs whether the loop finished or threw. The cursor closes first, then the statement
            // returns to Room's pool through release.
            cursor.close();
            statement.release();
        }
    }
}
