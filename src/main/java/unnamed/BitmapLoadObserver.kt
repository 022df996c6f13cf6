/*
 * Hands a loaded bitmap to the view model, marks it processing and posts isEnabled false; a null
 * bitmap leaves all three unchanged.
 */
package unnamed

import android.graphics.Bitmap

class BitmapLoadObserver(private val viewModel: ImageEditorViewModel) : (Bitmap?) -> Unit {
    override fun invoke(p1: Bitmap?) {
        p1?.let { bitmap ->
            viewModel.run {
                resultBitmap.value = bitmap
                isProcessing.value = true
                isEnabled.postValue(false)
            }
        }
    }
}
