/*
 * Puts a newly decoded bitmap into the fragment's collage view, applies the view model's frame
 * bitmap again when one is set, then turns the loading flag off.
 */
package unnamed

import android.graphics.Bitmap

class BitmapChangeObserver(
    val owner: PhotoCollageFragment
) : ArityFunction(1), UnitFunction4<Bitmap, Unit> {

    override fun invoke(selectedBitmap: Bitmap) {
        owner.binding.collageView.setSelectedBitmap(selectedBitmap)
        owner.viewModel.frameBitmap.getValue()?.let { frameBitmap ->
            owner.binding.collageView.setFrameBitmap(frameBitmap)
        }
        owner.viewModel.isLoading.setValue(false)
    }
}
