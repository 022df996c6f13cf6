/*
 * Passes the value of a static call from the ads library's internal package to its superclass from
 * either constructor.
 */
package unnamed;

public final class AdsSessionSource extends DefaultRequestBase implements RequestSpec {
    public AdsSessionSource() {
        super(com.google.android.gms.internal.ads.r.w());
    }

    public AdsSessionSource(int i) {
        super(com.google.android.gms.internal.ads.r.w());
    }
}
