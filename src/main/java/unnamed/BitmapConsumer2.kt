/*
 * Invocation stores its argument in the view model's resultBitmap. Null passes through, and a
 * non-Bitmap argument throws ClassCastException.
 */
package unnamed

import android.graphics.Bitmap
import com.draranor.feature_effect.presentation.screens.background.BGEffectViewModel

class BitmapConsumer2(val viewModel: BGEffectViewModel) : (Any?) -> Unit {
    override fun invoke(resultBitmap: Any?) {
        viewModel.resultBitmap.value = resultBitmap as Bitmap?
    }
}
