/*
 * Posts the loaded bitmap to originalBitmap and false to isEnabled; postValue can be called from
 * any thread.
 */
package unnamed

import android.graphics.Bitmap

class BitmapLoadedCallback(
    private val viewModel: ImageStateViewModel
) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        viewModel.apply {
            originalBitmap.postValue(bitmap)
            isEnabled.postValue(false)
        }
    }
}
