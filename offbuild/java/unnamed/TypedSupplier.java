/*
 * One class serves several callback interfaces: type chooses what get returns, and each method
 * casts source to the kind of object it needs. onChanged forwards to an overlay's message sink,
 * getBannerAd starts a banner request pipeline, and get either reads a key-value map from a
 * content provider or wraps a provided Context. If source is of the wrong class for the method
 * called, the call fails with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class TypedSupplier implements StateCallback, AdRequestSource, Provider2 {

    public final int type;
    public final Object source;

    public TypedSupplier(int type, Object source) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final void onChanged(boolean changed) {
        MessageSink messageSink = ((OverlayController) source).messageSink;
        // When no sink is set, the change is dropped; the changed flag itself is never read.
        if (messageSink != null) {
            messageSink.handleChange();
        }
    }

    @Override
    public final Object get() {

        switch (type) {
            // Type 3 reads the content map, and every other type value takes the Context path.
            case 3:
                return getCustomTargets((ContentConfigLoader) source);
            default:
                Context context = (Context) ((Provider2) source).get();
                return new ContextHolder(context);
        }
    }

    @Override
    public final ListenableFuture getBannerAd() {
        AdRequestFactory factory = (AdRequestFactory) source;
        // Only the context and the format string "BANNER" are supplied; the other three arguments
        // are null.
        return (ListenableFuture) factory.buildRequest(factory.context, null, "BANNER", null, null).pipeline.start();
    }

    private static Map getCustomTargets(ContentConfigLoader loader) {

            Cursor cursor = loader.resolver.query(loader.uri, ContentConfigLoader.PROJECTION, null, null, null);

            // A null cursor yields an empty immutable map instead of an exception.
            if (cursor == null) {
                return Collections.emptyMap();
            }

            try {
                int count = cursor.getCount();
                Map map;
                if (count == 0) {
                    map = Collections.emptyMap();
                } else {
                    // small result sets use the compact map
                    if (count <= 256) {
                        map = new SmallArrayMap(count);
                    } else {
                        // Capacity count with load factor 1.0 lets all rows fit without rehashing.
                        // For 300 rows the table rounds up to 512 slots and resizes only after 512
                        // entries.
                        map = new HashMap(count, 1.0f);
                    }

                    while (cursor.moveToNext()) {
                        // Column 0 is the key and column 1 the value; in the HashMap case, a
                        // repeated key keeps the last row's value.
                        map.put(cursor.getString(0), cursor.getString(1));
                    }
                }
                return map;
            } finally {
                // Closing in finally releases the cursor even if reading a row throws.
                cursor.close();
            }
    }
}
