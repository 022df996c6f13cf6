/*
 * Sends exactly one "nativeClickMetaReady" message, carrying the click meta JSON or an empty
 * object.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

public final class NativeClickMetaInjector implements ParamInjector
{
    @Override
    public final void inject(final Object o, final Map map) {
        final MessageSink messageSink = (MessageSink)o;
        final NativeClickMeta clickMeta = messageSink.getClickMeta();
        boolean b = false;
        if (clickMeta != null) {
            final JSONObject json = clickMeta.toJson();
            if (json != null) {
                b = true;
                messageSink.send("nativeClickMetaReady", json);
            }
        }
        // Covers both a missing click meta and a null JSON result.
        if (!b) {
            messageSink.send("nativeClickMetaReady", new JSONObject());
        }
    }
}
