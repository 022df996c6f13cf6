/*
 * Lazily creates the shared FullScreenAdManager, loads it for the host activity, then suspends for
 * 1.5 seconds.
 */
package unnamed

import androidx.fragment.app.Fragment
import kotlinx.coroutines.delay

suspend fun Fragment.checkAndShowFullScreenAd() {
    if (FullScreenAdManager.instance == null) {
        FullScreenAdManager.instance = FullScreenAdManager()
    }
    val fullScreenAdManager = FullScreenAdManager.instance
    fullScreenAdManager!!.load(requireActivity())
    delay(1500)
}
