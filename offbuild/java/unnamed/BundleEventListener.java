/*
 * Receives one logged event as a time, Bundle, source and name.
 */
package unnamed;

import android.os.Bundle;

public interface BundleEventListener {
    void logEvent(long time, Bundle bundle, String source, String eventName);
}
