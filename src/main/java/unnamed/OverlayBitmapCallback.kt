/*
 * Gives a finished overlay bitmap, which may be null, to OverlayImageViewModel. It stores the
 * bitmap, marks it ready and clears the processing flag.
 */
package unnamed

import android.graphics.Bitmap
import com.draranor.feature_effect.presentation.screens.overlay.OverlayImageViewModel

class OverlayBitmapCallback(@JvmField val viewModel: OverlayImageViewModel) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        viewModel.overlayBitmap.setValue(bitmap)
        viewModel.isBitmapReady.postValue(true)
        viewModel.isProcessing.postValue(false)
    }
}
