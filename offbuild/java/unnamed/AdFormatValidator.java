/*
 * Accepts an integer code exactly when the switch maps it to a Config value, which covers codes 0
 * through 11; any other code, negatives included, maps to null and is rejected. The shared
 * INSTANCE6 can be used wherever a Validator is needed.
 */
package unnamed;

public final class AdFormatValidator implements Validator {
    public static final AdFormatValidator INSTANCE6 = new AdFormatValidator();

    @Override
    public final boolean isValid(int i) {
        Config config;
        // The chosen Config is used only for the null check at the end, so adding a case widens
        // the accepted range.
        switch (i) {
            case 0:  config = Config.AD_INITIATER_UNSPECIFIED;
                break;
            case 1:  config = Config.BANNER;
                break;
            case 2:  config = Config.DFP_BANNER;
                break;
            case 3:  config = Config.INTERSTITIAL;
                break;
            case 4:  config = Config.DFP_INTERSTITIAL;
                break;
            case 5:  config = Config.NATIVE_EXPRESS;
                break;
            case 6:  config = Config.AD_LOADER;
                break;
            case 7:  config = Config.REWARD_BASED_VIDEO_AD;
                break;
            case 8:  config = Config.BANNER_SEARCH_ADS;
                break;
            case 9:  config = Config.GOOGLE_MOBILE_ADS_SDK_ADAPTER;
                break;
            case 10: config = Config.APP_OPEN;
                break;
            case 11: config = Config.REWARDED_INTERSTITIAL;
                break;
            default: config = null;
                break;
        }
        return config != null;
    }
}
