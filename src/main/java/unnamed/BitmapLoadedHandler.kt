/*
 * Receives the loaded bitmap, posts it to sourceBitmap, then clears isLoadingBitmap and sets
 * isSaving in the view model.
 */
package unnamed

import android.graphics.Bitmap
import kotlin.jvm.internal.Lambda

class BitmapLoadedHandler(private val viewModel: ImageFlipViewModel) :
        Lambda<Unit>(1), Function1<Bitmap?, Unit> {
        override fun invoke(bmp: Bitmap?) {
            viewModel.sourceBitmap.postValue(bmp)
            viewModel.isLoadingBitmap.value = false
            viewModel.isSaving.value = true
        }
    }
