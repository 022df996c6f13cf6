package unnamed

import android.graphics.Bitmap

/**
 * The trimmed added photo (CallbackAdapter kind 3): it becomes the crop of the add-image view, the
 * photo the tools work on is put back as the working bitmap, and the tools are free again.
 */
class BitmapUpdateHandler(
    private val fragment: AddImageFragment
) : (Bitmap?) -> Unit {
    override operator fun invoke(bitmap: Bitmap?) {
        val binding = fragment.binding

        binding.addImageView.applyCrop(bitmap)
        // b2 is applied only when non-null, and only after the bitmap.
        val b2 = fragment.getViewModel().resultBitmap.value
        if (b2 != null) {
            binding.addImageView.setWorkingBitmap(b2)
        }
        // The loading flag is cleared even when bitmap is null.
        fragment.getViewModel().isLoadingBitmap.setValue(false)
    }
}
