/*
 * Applies a loaded border bitmap to a fit-image fragment. A framed border without the frames
 * entitlement marks the view model as loading and stores a pending fit action; any other border
 * sets the label to the image key. Either way the title is recorded and the bitmap is shown.
 */
package unnamed

import android.graphics.Bitmap

class BorderImageCallback (
    private val fragment:FitImageFragment,
    private val isFramed:Boolean,
    private val imageKey:String,
    private val imageTitle:String
): Function1<Bitmap?, Unit> {
    override fun invoke(bitmap: Bitmap?) {
        // A null bitmap changes nothing.
        bitmap?.let {
            val b = fragment
            // Counts as locked only when the border is framed, billing is not enabled, and there
            // is no "frames" value under "fit_". A null billing makes the !! throw, which is
            // caught and counts as not enabled.
            b.viewModel.isLoading.value = isFramed && (try {
                !(BillingHolder.billing?.isEnabled()!!)
            } catch (e: Exception) {
                true
            }) && BillingHolder.billing?.hasValue("fit_", "frames") != true
            b.refreshControls()
            if (b.viewModel.isLoading.value!!) {
                b.pendingAction = PendingFitAction(2, imageKey, b)
            } else {
                b.viewModel.label = imageKey
            }
            b.selectedFitName = imageTitle
            (b.binding as FitImageFragmentBinding).fitImageView.setBorderImage(it)
        }


    }
}
