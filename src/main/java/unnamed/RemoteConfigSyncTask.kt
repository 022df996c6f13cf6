/*
 * Copies each remote setting into local preferences under the same key, with one edit and apply
 * per key. Long settings fall back to a default when the remote value is zero or negative. Boolean
 * flags are stored exactly as read, through PrefsUtils.saveBoolean. The interstitial interval is
 * narrowed to Int with no fallback.
 */
package unnamed

/**
 * Copies remote config values into local preferences; every read uses !!, so run this only after
 * Mp3Tables.config is set.
 */
class RemoteConfigSyncTask : Runnable {
    public override fun run() {
        // takeIf keeps only positive values: a remote 0 or -3 stores 2, while a remote 4 stores 4.
        val adFrequency = Mp3Tables.config!!.getLong("ad_frequency").takeIf { it > 0 } ?: 2L
        // apply queues the write without waiting for it to reach disk.
        PreferencesHelper.preferences.edit().putLong("ad_frequency", adFrequency).apply()

        val rateUsFrequency = Mp3Tables.config!!.getLong("rate_us_frequency").takeIf { it > 0 } ?: 2L
        PreferencesHelper.preferences.edit().putLong("rate_us_frequency", rateUsFrequency).apply()

        val rateFrequencyAfterFeedback =
            Mp3Tables.config!!.getLong("rate_frequency_after_feedback").takeIf { it > 0 } ?: 5L
        PreferencesHelper.preferences.edit().putLong("rate_frequency_after_feedback", rateFrequencyAfterFeedback).apply()

        // A zero or negative minimum version is stored as 1.
        val minAppVersion = Mp3Tables.config!!.getLong("min_app_version").takeIf { it > 0 } ?: 1L
        PreferencesHelper.preferences.edit().putLong("min_app_version", minAppVersion).apply()

        // Boolean flags have no fallback; whatever getBoolean returns is saved.
        val canShowIapReview = Mp3Tables.config!!.getBoolean("can_show_iap_review")
        PrefsUtils.saveBoolean(PreferencesHelper.preferences, "can_show_iap_review", canShowIapReview)

        val canInitAdModule = Mp3Tables.config!!.getBoolean("can_init_ad_module")
        PrefsUtils.saveBoolean(PreferencesHelper.preferences, "can_init_ad_module", canInitAdModule)

        val canShowAds = Mp3Tables.config!!.getBoolean("can_show_ads")
        PrefsUtils.saveBoolean(PreferencesHelper.preferences, "can_show_ads", canShowAds)

        val canShowBannerAd = Mp3Tables.config!!.getBoolean("can_show_banner_ad")
        PrefsUtils.saveBoolean(PreferencesHelper.preferences, "can_show_banner_ad", canShowBannerAd)

        val canShowCrossBannerAd = Mp3Tables.config!!.getBoolean("can_show_cross_banner_ad")
        PrefsUtils.saveBoolean(PreferencesHelper.preferences, "can_show_cross_banner_ad", canShowCrossBannerAd)

        val canLoadInterstitialAd = Mp3Tables.config!!.getBoolean("can_load_interstitial_ad")
        PrefsUtils.saveBoolean(PreferencesHelper.preferences, "can_load_interstitial_ad", canLoadInterstitialAd)

        val canLoadNativeAd = Mp3Tables.config!!.getBoolean("can_load_native_ad")
        PrefsUtils.saveBoolean(PreferencesHelper.preferences, "can_load_native_ad", canLoadNativeAd)

        val canShowCrossNativeAd = Mp3Tables.config!!.getBoolean("can_show_cross_native_ad")
        PrefsUtils.saveBoolean(PreferencesHelper.preferences, "can_show_cross_native_ad", canShowCrossNativeAd)

        val canLoadRewardedAd = Mp3Tables.config!!.getBoolean("can_load_rewarded_ad")
        PrefsUtils.saveBoolean(PreferencesHelper.preferences, "can_load_rewarded_ad", canLoadRewardedAd)

        val canShowRewardedAd = Mp3Tables.config!!.getBoolean("can_show_rewarded_ad")
        PrefsUtils.saveBoolean(PreferencesHelper.preferences, "can_show_rewarded_ad", canShowRewardedAd)

        val interstitialInterval =
            Mp3Tables.config!!.getLong("interstitial_ad_interval_after_image_save").toInt()
        PreferencesHelper.preferences.edit().putInt(
            "interstitial_ad_interval_after_image_save",
            interstitialInterval
        ).apply()
    }
}
