/*
 * Delivers a finished neon bitmap to the view model: it publishes the bitmap as the result, then
 * clears the processing flag, and non-Bitmap input throws.
 */
package unnamed

import android.graphics.Bitmap
import com.draranor.feature_effect.presentation.screens.neon.NeonEffectViewModel

class NeonBitmapCallback(val viewModel: NeonEffectViewModel)
    : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val bitmap = p1 as Bitmap
        viewModel.apply {
            resultBitmap.setValue(bitmap)
            isProcessing.value = false
        }
        return Unit
    }
}
