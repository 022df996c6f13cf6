/*
 * First banner load step. It sizes the holder's adView for the given context, then launches
 * LoadBannerRequestCoroutine on the holder's dispatcher. The size must be set before loadAd runs
 * in that next step.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LoadBannerCoroutine(
	private val context16: Context,
	private val container: ViewGroup,
	private val holder: BannerAd,
	private val adUnitId: String
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// set adSize before load
		holder.adView!!.setAdSize(holder.computeAdSize(context16))
		// adView is forced with !!, so the holder must already have created it before this runs.
		holder.dispatcher.launch(
			block = LoadBannerRequestCoroutine(context16, container, holder, adUnitId),
		)
	}

}
