package unnamed

import android.graphics.Bitmap
import com.draranor.feature_effect.presentation.screens.neon.NeonEffectViewModel

class NeonBitmapCallback(val viewModel: NeonEffectViewModel)
    : ArityFunction<Any?>(1), UnitFunction4 {
    override fun invoke(p1: Any?): Any {
        // A non-Bitmap argument throws ClassCastException.
        val bitmap = p1 as Bitmap
        viewModel.apply {
            resultBitmap.setValue(bitmap)
            // isProcessing clears only after the result bitmap is set.
            isProcessing = false
        }
        return Unit
    }
}
