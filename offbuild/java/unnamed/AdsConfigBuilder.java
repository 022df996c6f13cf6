/*
 * Builds one ads message type; both constructors start from the same default instance that `s.w()`
 * returns.
 */
package unnamed;

public final class AdsConfigBuilder extends AdsMessageBuilderBase implements AdsMessageContract {
  public AdsConfigBuilder() {
    super(com.google.android.gms.internal.ads.s.w());
  }

  public AdsConfigBuilder(int i) {
    super(com.google.android.gms.internal.ads.s.w());
  }
}
