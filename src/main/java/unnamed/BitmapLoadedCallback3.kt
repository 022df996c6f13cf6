package unnamed

import android.graphics.Bitmap

class BitmapLoadedCallback3(
    private val vm: BlurImageViewModel
) : Function1<Bitmap?, Unit> {
    override operator fun invoke(bitmap: Bitmap?) {
        // Stores the bitmap first, then clears rendering and sets saving.
        vm.processedBitmap.postValue(bitmap)
        vm.isRendering.postValue(false)
        vm.isSaving.postValue(true)
    }
}
