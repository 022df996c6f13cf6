package unnamed

import android.graphics.Bitmap

/**
 * The picked second photo, loaded (FilePickHandler): it becomes the bitmap the add-image tools work
 * on and the photo the view lays over the edited one, and the tools are free again. A photo that
 * could not be read changes nothing.
 */
class BitmapCallback(private val fragment: AddImageFragment) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        val viewModel = fragment.getViewModel()
        viewModel.pickerVisible.value = false
        if (bitmap == null || !fragment.isBindingReady) return
        viewModel.resultBitmap.value = bitmap
        viewModel.hasImage.value = true
        fragment.binding!!.addImageView.replaceAddedBitmap(bitmap)
        viewModel.isLoadingBitmap.value = false
    }
}
