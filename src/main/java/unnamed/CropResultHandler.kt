/*
 * Applies a finished crop to the collage view, publishes the bitmap to the view model, clears
 * isFlipping and records the processor in undoActions.
 */
package unnamed

import android.graphics.Bitmap
import android.view.View

class CropResultHandler(
    private val fragment: PhotoCollageFragment,
    private val bitmap: Bitmap,
    private val bitmap2: Bitmap,
    private val processor : ImageProcessor

) :
    (Bitmap) -> Unit {
    override fun invoke(croppedBitmap: Bitmap) {
        // The pro badge is only ever made visible here, never hidden, and only for the free tier
        // with the pro layout shown and no pro purchase.
        if (fragment.isProLayoutShown && PremiumStatus.tier.value === PremiumStatus.PremiumTier.FREE && !fragment.hasPurchasedPro) {
            (fragment.binding as PhotoCollageBinding).proBadge.visibility =
                View.VISIBLE
        }
        fragment.binding.collageView.applyCroppedBitmap(croppedBitmap)
        fragment.binding.collageView.setSourceBitmap(bitmap)

        fragment.getViewModel().bitmap.postValue(bitmap2)
        fragment.getViewModel().isFlipping.value = false
        fragment.undoActions.add(processor)
    }
}
