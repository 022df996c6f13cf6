package unnamed

import android.graphics.Bitmap

class BitmapLoadedCallback3(
    private val vm: BlurImageViewModel
) : Function1<Bitmap?, Unit> {
    override operator fun invoke(bitmap: Bitmap?) {
        // Stores the bitmap first (on the main thread), then clears rendering and sets saving.
        vm.processedBitmap.value = bitmap
        vm.isRendering.postValue(false)
        vm.isSaving.postValue(true)
    }
}
