/*
 * Request type whose two constructors both hand the base class the value returned by f.w().
 */
package unnamed;

public final class AdsBinderStub extends DefaultRequestBase implements RequestSpec {
	public AdsBinderStub() {
		super(com.google.android.gms.internal.ads.f.w());
	}

	public AdsBinderStub(int i) {
		super(com.google.android.gms.internal.ads.f.w());
	}
}
