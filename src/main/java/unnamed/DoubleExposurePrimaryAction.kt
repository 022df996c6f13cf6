package unnamed

import android.graphics.Bitmap
import kotlinx.coroutines.launch

/**
 * The double exposure screen's own-photo pick (ClickHandler6 4 hands it to the host's image
 * picker): the picked image (uri, title) becomes the blend image, as a blend model's image does
 * (setBlendImage), decoded on IO at most 1080 px. It is no blend model, so pendingItem is cleared.
 */
class DoubleExposurePrimaryAction(private val fragment: DoubleExposureFragment) : (String, String) -> Unit {
    override fun invoke(uri: String, title: String) {
        val context = fragment.context?.applicationContext ?: return
        val viewModel = fragment.getViewModel()
        viewModel.pendingItem = null
        viewModel.sourceName = uri
        val load: suspend () -> Bitmap? = { BitmapUtils.loadUriBitmap(context, 1080, uri) }
        ShapeMath.createDefaultScope().launch {
            ioThenMain(load) { bitmap -> if (bitmap != null) viewModel.previewBitmap.value = bitmap }
        }
    }
}

/**
 * The picker closed without a pick: the double exposure screen stays as it was.
 */
class DoubleExposureSecondaryAction(private val fragment: DoubleExposureFragment) : () -> Unit {
    override fun invoke() {
        AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK)
    }
}
