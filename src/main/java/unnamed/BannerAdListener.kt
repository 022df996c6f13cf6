/*
 * Handles banner load results for a BannerAd holder. On success it puts the holder's ad view into
 * the container and reports it shown. On failure it reports it hidden and posts a
 * BannerRetryRunnable on the holder's handler after refreshDelay. Context is held weakly, so
 * callbacks and retries are skipped once it has been collected.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.view.ViewGroup

import java.lang.ref.WeakReference
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(
	private val container: ViewGroup,
	private val holder: BannerAd,
	private val contextRef: WeakReference<Context>,
	private val containerRef: WeakReference<ViewGroup>,
	private val adUnitId: String
) : AdListener() {
	override fun onAdClosed() {
		contextRef.get()?.let {
			Log.d("AdmobBannerAd", "onAdClosed: ")
		}
	}

	override fun onAdFailedToLoad(adError: LoadAdError) {
		// Without a live context, nothing is reported and no retry is scheduled, so failed loads
		// stop retrying after the page's context is gone.
		contextRef.get()?.let { context ->
			Log.d("AdmobBannerAd", "onAdFailedToLoad: ${adError.message}")
			holder.adCallback?.onHide(context, AdType.BANNER_AD)
			// schedule the next load
			holder.handler
				.postDelayed(
					BannerRetryRunnable(
						containerRef, holder, context,
						adUnitId
					),
					holder.refreshDelay
				)
			
		}
	}

	override fun onAdLoaded() {
		// remove all other views from
		// container and add in view in the new inflated view
		container.removeAllViews()
		// Clearing the container first lets the same adView be added again on a reload, since a
		// view that still has a parent cannot be added a second time. The view is added even when
		// the context has been collected.
		container.addView(holder.adView)
		// log this
		contextRef.get()?.let { context ->
			Log.d("AdmobBannerAd", "onAdLoaded: ")
			holder.adCallback?.onShow(context, AdType.BANNER_AD)
			// onShow and then onDetach are both sent for each successful load.
			holder.adCallback?.onDetach(context, AdType.BANNER_AD)
		}
	}

}
