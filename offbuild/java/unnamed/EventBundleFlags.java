/*
 * Exposes one boolean measurement flag. It is created once at class load from a content-URI flag
 * factory with default true, and its value is returned through get() on each call.
 */
package unnamed;

import android.net.Uri;

public final class EventBundleFlags implements EventBundleFlagProvider {
    public static final Flag logEventAndBundleFlag;

    static {
        Uri uri = FlagUris.contentUri();
        logEventAndBundleFlag = new FlagFactory(uri, false, true).createBoolean("measurement.collection.log_event_and_bundle_v2", true);
    }

    @Override
    public final boolean isLogEventAndBundleEnabled() {
        return ((Boolean) logEventAndBundleFlag.get()).booleanValue();
    }
}
