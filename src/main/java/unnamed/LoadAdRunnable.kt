package unnamed

import android.content.Context
import android.view.ViewGroup

/**
 * A banner load put off while another is in flight: runs holder.loadAd again.
 */
class LoadAdRunnable(
    private val holder: BannerAd,
    private val context: Context,
    private val container: ViewGroup,
    private val adId: String
) : Runnable {
    override fun run() {
        holder.loadAd(context, container, adId)
    }
}
