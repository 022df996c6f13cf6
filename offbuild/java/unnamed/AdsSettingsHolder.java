/*
 * Request spec; both constructors pass the same value to the base, ignoring the int.
 */
package unnamed;

public final class AdsSettingsHolder extends DefaultRequestBase implements RequestSpec {

   public AdsSettingsHolder() {
      super(com.google.android.gms.internal.ads.h0.w());
   }

   public AdsSettingsHolder(int i) {
      super(com.google.android.gms.internal.ads.h0.w());
   }
}
