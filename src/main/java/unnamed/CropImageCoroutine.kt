package unnamed

import android.graphics.Bitmap

class CropImageCoroutine(
    private val viewModel: CropViewModel,
    private val bitmap: Bitmap,
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int
) {
    fun cropImage(): Bitmap {
        viewModel.apply {
            isProcessing.value = true
            isEnabled.value = true
        }
        // Width is right minus left, so 10 to 110 gives 100. The rectangle must fit inside the
        // bitmap, or createBitmap throws.
        return Bitmap.createBitmap(
            bitmap,
            left,
            top,
            right - left,
            bottom - top
        )
    }
}
