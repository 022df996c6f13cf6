/*
 * Stores a loaded bitmap as the view model's eraser bitmap, turns selection off and marks loading.
 */
package unnamed

import android.graphics.Bitmap

class BitmapLoadedCallback2(private val viewModel: MagicDrawViewModel) : Function1<Bitmap, Unit> {
    override fun invoke(it: Bitmap) {
        viewModel.eraserBitmap.value = it
        viewModel.isSelectable.postValue(false)
        viewModel.isLoading.postValue(true)
    }
}
