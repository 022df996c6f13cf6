/*
 * Applies a (number, bitmap) result to the edit view model: a bitmap becomes the main bitmap, the
 * number becomes its max dimension, and exporting is set. A null pair or bitmap sets saving
 * instead, and loading ends either way.
 */
package unnamed

import android.graphics.Bitmap

class BitmapResultHandler2(private val viewModel: EditImageViewModel) :
    (Pair<Number, Bitmap?>?) -> Unit {

    override fun invoke(imageData: Pair<Number, Bitmap?>?) {
        if (imageData?.second != null) {
            viewModel.changeMainBitmap(imageData.second!!, true)
            viewModel.maxDimension = imageData.first.toInt()
            viewModel.loadingState.value = false
            viewModel.isExporting.value = true
        } else {
            viewModel.isSaving.value = true
            viewModel.loadingState.value = false
        }
    }
}
