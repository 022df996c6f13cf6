/*
 * Callback that makes a non-null bitmap the main image and clears loading; a null bitmap changes
 * nothing, including the loading flag.
 */
package unnamed

import android.graphics.Bitmap

class BitmapCallback3(val viewModel: EditImageViewModel) : (Bitmap?) -> Unit {
    override fun invoke(bitmap : Bitmap?) {
        bitmap?.let {
            viewModel.changeMainBitmap(it,true)
            viewModel.isLoading.value = false
        }
    }
}
