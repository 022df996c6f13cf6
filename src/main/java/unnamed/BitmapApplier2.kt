/*
 * Takes a loaded bitmap, caches a copy from BitmapUtils.scaleBitmap in the view model, then starts
 * FitViewModel processing on the original bitmap; a null bitmap is ignored.
 */
package unnamed

import android.graphics.Bitmap

class BitmapApplier2(private val owner: FitImageFragment) : Function1<Bitmap?, Unit> {
        override fun invoke(bmp: Bitmap?) {
            if (bmp != null) {
                owner.viewModel.cachedBitmap = BitmapUtils.scaleBitmap(bmp, 500, false, true)
                FitViewModel.startProcessing(owner.viewModel, owner.requireContext(), bmp, false, 5)
            }
        }
    }
