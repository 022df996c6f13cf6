/*
 * Refreshes a native ad in the loader's container once a minute, for as long as the calling
 * coroutine runs. Each pass writes NATIVE_AD = 10 to the ad_settings preferences. When
 * AdUtils.canShow allows, it inflates a randomly chosen layout, swaps it into the container and
 * binds a random product. The loop ends only by cancellation at the delay or by an exception.
 */
package unnamed

import android.content.Context
import com.welvaria.photoeditor.adController.AdLoader
import kotlinx.coroutines.delay
import kotlin.random.Random

suspend fun loadCrossNativeAd(ctx: Context, model: AdLoader) {
    while (true) {
        if (AdSettings.prefs == null) {
            AdSettings.prefs = ctx.getSharedPreferences("ad_settings", 0)
        }

        AdSettings.prefs!!.edit().putInt("NATIVE_AD", 10).apply()

        val config = model.nativeConfig.value as NativeAdConfig
        val container = model.container!!
        if (AdUtils.canShow(ctx)) {
            val factory = config.viewFactory.value as NativeAdViewFactory
            val id = config.layoutIds[Random.nextInt(config.layoutIds.size)]
            val view = factory.createView(ctx, id)

            container.removeAllViews()
            container.addView(view)

            val visualFactory = config.viewFactory.value as NativeAdViewFactory
            val appCtx = ctx.applicationContext
            val products = AdUtils.loadProducts(appCtx)

            // An empty product list throws here, after the new view is already in the container,
            // and ends the loop.
            if (products.isEmpty()) {
                throw IllegalStateException("No products found in assets")
            } else {
                val product = products[Random.nextInt(products.size)]
                visualFactory.bindProduct(view, product, true, true)
            }
        }

        delay(60000L)
    }
}
