/*
 * Receives a bitmap for BlurFitFragment and ignores null. Otherwise it stores the bitmap and
 * caption, shows the mask preview, selects the mask option in the view model and tells the
 * listener.
 */
package unnamed

import android.graphics.Bitmap
import android.view.View

// Class: BitmapResultCallback
class BitmapResultCallback(
    private val owner: BlurFitFragment,
    private val caption: String
) : Function1<Bitmap?, Unit> {

    override fun invoke(bitmap: Bitmap?) {
        if (bitmap != null) {
            owner.maskBitmap = bitmap
            owner.selectedImagePath = caption
            // Throws if the binding is null or not an OptionsBinding.
            val binding = owner.binding as OptionsBinding
            binding.maskPreview.visibility = View.VISIBLE

            val viewModel = owner.getViewModel()
            viewModel.maskBitmap.value = bitmap
            viewModel.selectedOptionId.setValue(binding.maskOption.id)
            owner.listener?.onMaskSaved(bitmap, caption)
        }
    }
}
