/*
 * Callback given the detected bitmap: it clears the detecting and processing flags, raises
 * loading, and stores the bitmap in the view model.
 */
package unnamed

import android.graphics.Bitmap
import com.draranor.feature_effect.presentation.screens.cutout.CutoutViewModel
import kotlin.jvm.internal.FunctionReference

class DetectionCompleteFunction(val receiver: CutoutViewModel?):
Function1<Bitmap, Unit> {
    override fun invoke(bitmap: Bitmap) {
        (this.receiver as CutoutViewModel).let {
            it.isDetecting.value = false
            it.isProcessing.value = false
            it.isLoading.value = true
            it.detectedBitmap.value = bitmap
        }
    }
}
