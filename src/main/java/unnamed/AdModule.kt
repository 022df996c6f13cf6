package unnamed

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.welvaria.photoeditor.R

/**
 * The rewarded ads of the app: preload keeps one ready, show plays it and tells the screens
 * listening through ActivityTracker what happens (started, reward earned, closed, failed).
 */
class AdModule {
    var adLoader: RewardedAdLoader? = null

    fun preload(context: Context) {
        val loader = adLoader ?: RewardedAdLoader(context.getString(R.string.rewarded_ad_unit_id)).also { adLoader = it }
        loader.load(context.applicationContext)
    }

    /**
     * Shows the loaded ad in activity; listener is the screen that asked for it. Without a loaded
     * ad the listeners hear that it failed.
     */
    fun show(activity: Activity, listener: ActivityListener) {
        listener.onActivityAttached(activity)
        val ad = adLoader?.take()
        if (ad == null) {
            notify { it.onSelect(activity, AdType.REWARDED_AD) }
            return
        }
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                notify { it.onDetach(activity, AdType.REWARDED_AD) }
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                notify { it.onSelect(activity, AdType.REWARDED_AD) }
                preload(activity)
            }

            override fun onAdDismissedFullScreenContent() {
                notify { it.onHide(activity, AdType.REWARDED_AD) }
                preload(activity)
            }
        }
        ad.show(activity) {
            notify { it.onAttach(activity, AdType.REWARDED_AD) }
        }
    }

    private fun notify(event: (ActivityListener) -> Unit) {
        ActivityTracker.instance?.listeners?.toList()?.forEach(event)
    }

    companion object {
        @JvmField
        var instance: AdModule? = null
    }
}
