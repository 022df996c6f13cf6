/*
 * Reads and writes one long setting named by key b, falling back to default c, through
 * SharedPreferences, a JSON object, or a Bundle whose keys carry a fixed prefix.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

public final class LongFlag extends tk5 {

    public LongFlag(String key, Long defaultValue) {
        super(1, key, defaultValue);
    }

    @Override
    public final Object c(SharedPreferences preferences) {
        return preferences.getLong(b, (Long) c);
    }

    @Override
    public final void d(SharedPreferences.Editor editor, Object value) {
        editor.putLong(b, (Long) value);
    }

    @Override
    public final Object a(JSONObject json) {
        return json.optLong(b, (Long) c);
    }

    @Override
    public final Object b(Bundle gmsCoreFlags) {
        String key = this.b;
        // Checking the prefixed key first makes an absent entry return c rather than the 0 that
        // Bundle.getLong gives for a missing key.
        if (gmsCoreFlags.containsKey("com.google.android.gms.ads.flag.".concat(key))) {
            return Long.valueOf(gmsCoreFlags.getLong("com.google.android.gms.ads.flag.".concat(key)));
        }
        return (Long) c;
    }
}
