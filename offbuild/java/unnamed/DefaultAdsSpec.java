/*
 * Request spec whose two constructors both hand the base class the same i2.y() value; the int
 * argument is not used.
 */
package unnamed;

public final class DefaultAdsSpec extends DefaultRequestBase implements RequestSpec {
    public DefaultAdsSpec() {
        super(com.google.android.gms.internal.ads.i2.y());
    }

    public DefaultAdsSpec(int i) {
        super(com.google.android.gms.internal.ads.i2.y());
    }
}
