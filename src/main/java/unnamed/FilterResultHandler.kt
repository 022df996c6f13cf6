/*
 * Applies a finished filter to the collage view, publishes the bitmap to the view model, clears
 * isFlipping and records the step in undoActions.
 */
package unnamed

import android.graphics.Bitmap
import android.view.View

class FilterResultHandler(
    private val fragment: PhotoCollageFragment,
    private val bitmap: Bitmap,
    private val bitmap2: Bitmap,
    private val processor: DepthGpuFilterStep
) : (Bitmap) -> Unit {
    override fun invoke(filteredBitmap: Bitmap) {
        // Without a ready binding the whole result is dropped, including the isFlipping reset,
        // because the launch in FilterProcessListener is not tied to the view.
        if (fragment.isBindingReady) {
            if (fragment.isProLayoutShown && PremiumStatus.tier.value === PremiumStatus.PremiumTier.FREE && !fragment.hasPurchasedPro) {
                (fragment.binding as PhotoCollageBinding).proBadge.visibility = View.VISIBLE
            }
            fragment.binding.collageView.applyFilteredBitmap(filteredBitmap)
            fragment.binding.collageView.setSourceBitmap(bitmap)

            fragment.getViewModel().bitmap.postValue(bitmap2)
            fragment.getViewModel().isFlipping.value = false
            fragment.undoActions.add(processor)
        }
    }
}
