package unnamed;

import android.database.Cursor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Turns each row of the query result into a CategoryResponse whose effects list is parsed from
 * JSON.
 */
public final class LightEffectListCallable
implements Callable<List<? extends CategoryResponse>> {
    public final SqlQuery query;
    public final EffectDaoImpl source;

    public LightEffectListCallable(EffectDaoImpl source, SqlQuery query) {
        this.source = source;
        this.query = query;
    }

    @Override
    public final List<CategoryResponse> call() throws Exception {
        var source = this.source;
        var query = this.query;
        Cursor cursor = DatabaseUtils.query(source.database, query);
        try {
            // A missing column throws here, before any row is read.
            var categoryIndex = EmptyIterator.getColumnIndexOrThrow(cursor, "category");
            var effectsIndex = EmptyIterator.getColumnIndexOrThrow(cursor, "effects");
            var uuidIndex = EmptyIterator.getColumnIndexOrThrow(cursor, "uuid");
            // Sized to the row count, since every row adds exactly one entry.
            List<CategoryResponse> list = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                String effectsJson;
                String category = cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex);
                if (cursor.isNull(effectsIndex)) {
                    effectsJson = null;
                } else {
                    effectsJson = cursor.getString(effectsIndex);
                }

                // Effects are stored as a JSON list
                LightFxConverter converter = source.lightFxConverter;
                List effects;
                if (effectsJson == null) {
                    // A NULL effects column gives an empty list, never null.
                    effects = Collections.emptyList();
                } else {
                    Type type = new LightEffectListType().getType();
                    effects = (List) converter.gson.fromJson(effectsJson, type);
                }

                var categoryResponse = new CategoryResponse(
                        category,
                        effects
                );

                // The uuid column is stored as an int index on each response.
                categoryResponse.index = cursor.getInt(uuidIndex);
                list.add(categoryResponse);
            }

            return list;
        } finally {
            // Both the cursor and the query are released even when a row fails to parse.
            cursor.close();
            query.release();
        }
    }
}
