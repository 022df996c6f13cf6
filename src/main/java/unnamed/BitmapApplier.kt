/*
 * Callback that takes a loaded bitmap into FitImageViewModel. A null result changes nothing.
 * Otherwise it stores the name and position, recycles the bitmap held before unless that one
 * equals the new one, and then publishes the new bitmap.
 */
package unnamed

import android.graphics.Bitmap

class BitmapApplier(val viewModel: FitImageViewModel, val name: String?, val position: Int) : (Bitmap?) -> Unit {
    override fun invoke(value: Bitmap?) {
        val bitmap = value as Bitmap?
        if (bitmap != null) {
            viewModel.imagePath = name
            viewModel.selectedPosition = position
            viewModel.bitmap.value?.run {
                if (this != null) {
                    if (bitmap != this) {
                        this.recycle()
                    }
                }
            }
            viewModel.bitmap.value = bitmap
        }
        return Unit
    }
}
