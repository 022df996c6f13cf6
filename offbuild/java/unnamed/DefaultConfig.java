/*
 * Both constructors pass the result of the same static call to DefaultRequestBase.
 */
package unnamed;

public final class DefaultConfig extends DefaultRequestBase implements RequestSpec {
    public DefaultConfig() {
        super(com.google.android.gms.internal.ads.k2.w());
    }

    // The argument is not used.
    public DefaultConfig(int i) {
        super(com.google.android.gms.internal.ads.k2.w());
    }
}
