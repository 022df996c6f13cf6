/*
 * Consumer that writes the stored flag into the Bundle it receives, under the key is_gbid.
 */
package unnamed;

import android.os.Bundle;

public final class GbidBundleWriter implements ValueConsumer {
    public final boolean isGbid;

    public GbidBundleWriter(boolean isGbid) {
        this.isGbid = isGbid;
    }

    @Override
    public final void onResult(Object obj) {
        ((Bundle) obj).putBoolean("is_gbid", this.isGbid);
    }
}
