/*
 * Request spec whose two constructors both hand the value returned by q2.x() to
 * DefaultRequestBase.
 */
package unnamed;

public final class AdsConfigHolder extends DefaultRequestBase implements RequestSpec {
    public AdsConfigHolder() {
        super(com.google.android.gms.internal.ads.q2.x());
    }

    public AdsConfigHolder(int i) {
        super(com.google.android.gms.internal.ads.q2.x());
    }
}
