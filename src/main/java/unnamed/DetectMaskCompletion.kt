/*
 * Finishes mask detection for MosaicDrawViewModel: it stores the bitmap as the blur, reapplies the
 * request as selected and clears isProcessing.
 */
package unnamed

import android.graphics.Bitmap

// Class: DetectMaskCompletion
class DetectMaskCompletion(
    private val owner: MosaicDrawViewModel,
    private val request: MosaicDrawModel
) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        owner.blurReady = true
        owner.setBlurBitmap(bitmap)
        owner.updateSelection(request, true, false)
        owner.isProcessing.value = false
    }
}
