/*
 * Starts one banner load. It sets the ad unit if none is set, attaches a BannerAdListener that
 * holds weak context and container references, logs an analytics event, then calls loadAd with a
 * default request.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup

import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.coroutines.CoroutineScope

import java.lang.ref.WeakReference
import com.google.android.gms.ads.AdRequest

class LoadBannerRequestCoroutine(
	private val context: Context,
	private val container: ViewGroup,
	private val holder: BannerAd,
	private val adUnitId: String
) :
	suspend (CoroutineScope) -> Unit {
	
	override suspend fun invoke(scope: CoroutineScope) {
		// set the ad unit only if none is set yet
		if (holder.adView!!.adUnitId == null) {
			// An AdView accepts its ad unit only once, so a later call keeps the first id even if
			// adUnitId differs.
			holder.adView!!.adUnitId = adUnitId
		}
		// Weak references keep the listener and its scheduled retries from holding the context or
		// container alive.
		val bannerLoadContext = WeakReference(context)
		val bannerInternalContainer = WeakReference(container)
		// set the ad listener
		holder.adView!!.setAdListener(
			BannerAdListener(
				container, holder,
				bannerLoadContext,
				bannerInternalContainer,
				adUnitId
			)
		)
		
		// The event is logged once for each run of this step, just before the request is sent.
		FirebaseAnalytics.getInstance(context).logEvent("ADMOB_LOAD_BANNER", null)
		val request = AdRequest.Builder().build()
		// The listener is attached before loadAd so the load result reaches it.
		holder.adView!!.loadAd(request)
	}
	
}
