/*
 * Request spec whose two constructors both hand the value returned by u1.x() to
 * DefaultRequestBase.
 */
package unnamed;

public final class AdsLoaderFactory extends DefaultRequestBase implements RequestSpec {


    public AdsLoaderFactory() {
        super(com.google.android.gms.internal.ads.u1.x());
    }

    public AdsLoaderFactory(int i) {
        super(com.google.android.gms.internal.ads.u1.x());
    }
}
