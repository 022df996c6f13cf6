package unnamed

import android.graphics.Bitmap
import com.welvaria.photoeditor.MainActivity
import kotlinx.coroutines.launch

class FilePickFunction(private val receiver: Any) : Function2<String, String, Unit> {

    override fun invoke(p0: String, p1: String) {
        val fragmentReceiver = this.receiver as FitImageFragment

        AnalyticsEventLogger.addEvent(AnalyticsEvent.SINGLE_PHOTO_PICK)

        // While awaitingAd is set, the chosen file goes to the blur listener and no background is
        // loaded.
        if (fragmentReceiver.awaitingAd) {
            fragmentReceiver.customBlurBgListener.onSelected(p0)
        } else {
            // filterName is set before the save coroutine launches.
            fragmentReceiver.getViewModel().filterName = p0
            val vm = fragmentReceiver.getViewModel()
            val onFetch: suspend () -> Bitmap? = { setCustomBg(fragmentReceiver, p0) }
            val successCb = BitmapApplier2(fragmentReceiver)
            ShapeMath.createDefaultScope().launch {
                ioThenMain(onFetch, successCb)
            }
        }

        // The interstitial is shown on both paths.
        (fragmentReceiver.activity as? MainActivity)?.showInterstitialAd(null)
    }

}
