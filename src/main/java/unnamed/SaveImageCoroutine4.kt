/*
 * A suspending function object that turns off the original view and picks a source bitmap. It then
 * calls OverlayRenderer2.applyTo with the context, the model's overlay bitmap and the optional
 * blending settings.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import com.draranor.feature_effect.presentation.screens.overlay.OverlayImageViewModel

class SaveImageCoroutine4(
    private val model: OverlayImageViewModel,
    private val opacity: Float,
    private val overlayBitmap: Bitmap,
    private val context: Context,
    private val sink: ImageBlendingConfiguration?,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        model.isShowingOriginal.postValue(false)
        val imageBitmap = model.resultBitmap.getValue()
        // Any non-negative opacity, zero included, selects overlayBitmap; only a negative value
        // uses the model's current result bitmap.
        val outputBitmap = if (opacity >= 0) overlayBitmap else imageBitmap
        val renderer = OverlayRenderer2(outputBitmap)

        // The non-null assertion throws if the model's overlayBitmap holds no value.
        return renderer.applyTo(context, model.overlayBitmap.getValue()!!, sink)
    }
}
