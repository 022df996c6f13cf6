/*
 * Supplies a newly constructed CrossBannerAds each time the lambda is invoked.
 */
package unnamed

internal val DefaultFactory: () -> CrossBannerAds = { CrossBannerAds() }
