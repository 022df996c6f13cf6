/*
 * Request spec whose DefaultRequestBase is built from the result of one static call.
 */
package unnamed;

public final class LiteExtensionRegistry extends DefaultRequestBase implements RequestSpec
{
    public LiteExtensionRegistry() {
        super(com.google.android.gms.internal.ads.k0.v());
    }
}
