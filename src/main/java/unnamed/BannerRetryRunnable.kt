package unnamed

import android.content.Context
import android.view.ViewGroup
import java.lang.ref.WeakReference

/**
 * The retry after a failed banner load: loads again into the container while it is still held.
 */
class BannerRetryRunnable(
    private val containerRef: WeakReference<ViewGroup>,
    private val holder: BannerAd,
    private val context: Context,
    private val adUnitId: String
) : Runnable {
    override fun run() {
        containerRef.get()?.let { holder.loadAd(context, it, adUnitId) }
    }
}
