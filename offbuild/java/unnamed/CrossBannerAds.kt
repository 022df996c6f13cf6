/*
 * Lists the cross banner ad layouts and wraps CrossBannerAd(1) in a LazyValue.
 */
package unnamed

import com.welvaria.photoeditor.R

class CrossBannerAds {
    val crossBannerLayouts: List<Int> = listOf(
        R.layout.cross_banner_ad_1
    )

    val adFactory: LazyValue<CrossBannerAd> = LazyValue { CrossBannerAd(1) }
}
