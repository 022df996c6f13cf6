/*
 * Runs with a picked file's path and name on behalf of a FitImageFragment. It logs a single-photo
 * pick, then either hands the path to the custom blur background listener or records it as the
 * view model's filterName and loads and applies the bitmap in a coroutine. Either way, it finally
 * asks the hosting activity to show an interstitial.
 */
package unnamed

import android.graphics.Bitmap
import com.welvaria.photoeditor.MainActivity
import kotlinx.coroutines.launch

class FilePickFunction(private val receiver: Any) : Function2<String, String, Unit> {

    override fun invoke(filePath: String, fileName: String) {
        // Any receiver other than a FitImageFragment makes this cast throw ClassCastException.
        val fragmentReceiver = this.receiver as FitImageFragment

        AnalyticsEventLogger.addEvent(AnalyticsEvent.SINGLE_PHOTO_PICK)

        if (fragmentReceiver.awaitingAd) {
            fragmentReceiver.customBlurBgListener.onSelected(filePath)
        } else {
            fragmentReceiver.getViewModel().filterName = filePath
            val vm = fragmentReceiver.getViewModel()
            val onFetch: suspend () -> Bitmap? = { setCustomBg(fragmentReceiver, filePath) }
            val successCb = BitmapApplier2(fragmentReceiver)
            // A new scope with a supervisor job on the main dispatcher is made on each pick.
            ShapeMath.createDefaultScope().launch {
                ioThenMain(onFetch, successCb)
            }
        }

        (fragmentReceiver.activity as? MainActivity)?.showInterstitialAd(null)
    }

}
