/*
 * Crops a bitmap region as a suspendable call, first posting true to the view model's processing
 * and enabled flags.
 */
package unnamed

import android.graphics.Bitmap

class CropImageCoroutine(
    private val viewModel: ImageEditorViewModel,
    private val originalBitmap: Bitmap,
    private val leftPx: Int,
    private val topPx: Int,
    private val rightPx: Int,
    private val bottomPx: Int
) : suspend () -> Bitmap? {
    override suspend fun invoke(): Bitmap? = cropImage()

    fun cropImage(): Bitmap {
        // Posted: this runs as ioThenMain's work, on the IO dispatcher.
        viewModel.apply {
            isProcessing.postValue(true)
            isEnabled.postValue(true)
        }
        // Width and height come from the edge differences, so left 10 and right 110 give a width
        // of 100.
        return Bitmap.createBitmap(
            originalBitmap,
            leftPx,
            topPx,
            rightPx - leftPx,
            bottomPx - topPx
        )
    }
}
