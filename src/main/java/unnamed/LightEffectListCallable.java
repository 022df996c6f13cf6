/*
 * Callable that runs its stored Room query on the DAO's database and builds a list with one entry
 * per cursor row, decoding the effects column with the DAO's Gson converter. Once the cursor is
 * open, the finally block closes it and releases the query whether mapping succeeds or throws.
 */
package unnamed;

import android.database.Cursor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Turns each row of the query result into a CategoryResponse2 whose effects list is parsed from
 * JSON.
 */
public final class LightEffectListCallable
implements Callable<List<CategoryResponse2>> {
    public final RoomSQLiteQuery query;
    public final EffectDaoImpl source;

    public LightEffectListCallable(EffectDaoImpl source, RoomSQLiteQuery query) {
        this.source = source;
        this.query = query;
    }

    @Override
    public final List<CategoryResponse2> call() throws Exception {
        var source = this.source;
        var query = this.query;
        // The cursor is not copied and no cancellation signal is passed.
        Cursor cursor = DBUtil.query(source.__db, query, false, null);
        try {
            // Column indices are found by name once before the loop; a missing column throws
            // before any row is read.
            var categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            var effectsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "effects");
            var uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            // Capacity is preset to the row count so the list need not grow.
            List<CategoryResponse2> list = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                String effectsJson;
                String category = cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex);
                if (cursor.isNull(effectsIndex)) {
                    effectsJson = null;
                } else {
                    effectsJson = cursor.getString(effectsIndex);
                }

                // Effects are stored as a JSON list
                LightFxConverter converter = source.__lightFxConverter;
                List effects;
                // A NULL effects column becomes an empty list instead of being parsed.
                if (effectsJson == null) {
                    effects = Collections.emptyList();
                } else {
                    // The Type from LightEffectListType gives Gson the list's element type;
                    // malformed JSON makes fromJson throw and ends the whole query.
                    Type type = new LightEffectListType().getType();
                    effects = (List) converter.gson.fromJson(effectsJson, type);
                }

                var categoryResponse = new CategoryResponse2(
                        category,
                        effects
                );

                // The uuid column is read as an int and set on index after construction rather
                // than passed to the constructor.
                categoryResponse.index = cursor.getInt(uuidIndex);
                list.add(categoryResponse);
            }

            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
