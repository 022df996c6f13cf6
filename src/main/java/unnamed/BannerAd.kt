/*
 * Manages one AdMob banner. It picks an AdSize from a numeric size code, destroys any previous
 * view and creates a fresh AdView for each load, and runs the load in a coroutine on scope. A
 * request made while isLoading is set is posted again as a LoadAdRunnable after refreshDelay on
 * the main-thread handler. destroy stops all further loads, removes pending posts and drops the
 * callback.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.ViewGroup
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BannerAd(
    private val scope: CoroutineScope,
    internal val dispatcher: CoroutineScope,
    size:Int,
    internal val refreshDelay:Long,
) {
    /**
     * Replaced on every load that goes ahead, after the previous view has been destroyed.
     */
    internal var adView: AdView? = null
    /**
     * When true, loadAd posts a delayed request instead of loading now.
     */
    private var isLoading: Boolean = false
    private var isDestroyed: Boolean = false
    /**
     * Size code: 1 is a large banner, 2 a medium rectangle, 3 adaptive, and any other value a
     * smart banner.
     */
    private val adSize  = size
    internal var adCallback: ToolActionListener? = null
    /**
     * Bound to the main looper, so delayed load requests run on the main thread.
     */
    internal val handler = Handler(Looper.getMainLooper())



    fun computeAdSize(context: Context): AdSize {
        return when (adSize) {
            1 -> AdSize.LARGE_BANNER
            2 -> AdSize.MEDIUM_RECTANGLE
            3 -> {
                adaptiveSize(context)
            }
            else -> {
                AdSize.SMART_BANNER
            }
        }
    }

    /**
     * Width is the screen width in dp. Height follows the banner aspect ratio for the width band,
     * is capped at 15% of the screen height and at 90, and is floored at 50.
     */
    private fun adaptiveSize(context: Context): AdSize {
        val activity = ContextUtils.getActivity(context)
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        val adWidth = (outMetrics.widthPixels / density).toInt()
        fun Context.getScreenHeight(): Int {
            val resources = (this.applicationContext ?: this).resources
            if(resources!=null && resources.displayMetrics!=null && resources.configuration!=null) {
                // Screen height in dp, rounded to the nearest integer.
                val dpi = resources.displayMetrics.heightPixels / resources.displayMetrics.density
                return Math.round(dpi)
            } else {
                return -1
            }
        }
        val screenHeight = context.getScreenHeight()
        val adSize = when{
            // When resources or their metrics are missing, the result is AdSize.INVALID.
            screenHeight == -1 -> AdSize.INVALID
            else -> {
                // Example: a 360x640 dp screen uses the last band, 360 / 320 * 50 = 56.25, rounded
                // to 56. The cap is min(90, 96) = 90, so the size is 360x56.
                val maxAdHeight = Math.min(90,Math.round(0.15F*screenHeight))
                val adHeight = when {
                    adWidth>655 -> Math.round(adWidth / 728.0F * 90.0F)
                    adWidth>632 -> 81
                    adWidth>526 -> Math.round(adWidth / 468.0F * 60.0F)
                    adWidth>432 -> 68
                    else ->{
                        Math.round(adWidth / 320.0F * 50.0F)
                    }
                }.let {
                    // The floor wins over the cap: on a screen 300 dp tall the cap is 45, yet the
                    // height still becomes 50.
                    Math.max(Math.min( it, maxAdHeight),50)
                }
                AdSize(adWidth,adHeight)
            }

        }
        return adSize
    }

    /**
     * Returns early while the current view is loading, when the activity is finishing or
     * destroyed, or after destroy(). Otherwise it either defers the request or starts a new load.
     */
    fun loadAd(
        context: Context,
        adViewgroup: ViewGroup,
        adId: String,
    ) {
        // A view whose load is still in flight is kept.
        this.adView?.let {
            if (it.isLoading)
                return
        }
        if(ContextUtils.getActivity(context).let { it.isFinishing || it.isDestroyed })
            return
        if(isDestroyed)
            return
        if(isLoading) {
            // The same request is posted again after refreshDelay.
            val loadAdCall = LoadAdRunnable(this, context, adViewgroup,  adId)
            handler.postDelayed(loadAdCall,refreshDelay)
        } else {
            Log.d("AdmobBannerAd","loadAd: ")
            // The old view is destroyed before it is replaced, so only one AdView is held at a
            // time.
            adView?.destroy()
            adView = AdView(context).apply {
                // The load runs in a coroutine launched on scope while the new view is being
                // built.
                scope.launch {
                    LoadBannerCoroutine(
                        context,
                        adViewgroup,
                        this@BannerAd,
                        adId
                    ).invoke(this)
                }
            }
        }
    }

    fun destroy() {
        // Set first so that any later loadAd call returns early.
        isDestroyed = true
        // Passing null removes every pending callback and message, including deferred load
        // requests.
        handler.removeCallbacksAndMessages(null)
        adView?.destroy()
        // no more callbacks
        adCallback = null
    }



    fun setAdCallback(adCallback: ToolActionListener) {
        this.adCallback = adCallback
    }


}
