/*
 * Lists three cross-promotion ad layout resources and lazily builds an AdLayoutSelector
 * constructed with 2.
 */
package unnamed

import com.welvaria.photoeditor.R

class CrossNativeAdLayouts {
    val layoutIds = listOf(
        R.layout.cross_native_ad_1,
        R.layout.cross_native_ad_2,
        R.layout.cross_native_ad_3
    )

    val layoutFactory = LazyValue { AdLayoutSelector(2) }
}
