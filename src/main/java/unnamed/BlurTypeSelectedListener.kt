/*
 * Handles a tap on a blur-type item. It resets the photo view to the fragment's source bitmap and
 * sets the blur view's type. Normal, linear and circle types re-apply the view model's blur; zoom,
 * motion and radial instead load a bitmap into the view model's GPU image under a new filter. It
 * then marks the tapped item active in the filter list and logs one analytics event per type. All
 * state goes through the fragment's binding and view model, so the binding must be non-null when a
 * tap arrives.
 */
package unnamed

import android.view.View
import jp.co.cyberagent.android.gpuimage.filter.GPUImageZoomBlurFilter

/**
 * Click listener for the blur-type items of [BlurFragment].
 */
class BlurTypeSelectedListener(
    val fragment: BlurFragment,
) : ItemAdapter.ItemClickListener {
    override fun onItemClick(
        view: View,
        baseRemoteModel: BaseRemoteModel,
    ) {
        // The adapter must pass a BlurModel here; any other BaseRemoteModel throws
        // ClassCastException.
        val bm: BlurModel = baseRemoteModel as BlurModel
        // Set binding blurView type; linear and circle blur hide the isVisible state
        fragment.binding!!.photoView.setImageBitmap(fragment.sourceBitmap)
        fragment.binding!!.photoView.resetZoom()
        fragment.binding!!.blurView.setBlurType(bm.type)
        // False for linear and circle, true for every other type.
        fragment.getViewModel().isVisible.setValue(
            !(bm.type == BlurType.LINEAR || bm.type == BlurType.CIRCLE),
        )
        // Normal, linear and circle blur re-apply the blur; the others swap the gpu image filter
        if (bm.type == BlurType.NORMAL || bm.type == BlurType.LINEAR || bm.type == BlurType.CIRCLE) {
            fragment.getViewModel().reapplyBlur(fragment.requireContext(), false)
        } else if (bm.type == BlurType.ZOOM) {
            val viewModel = fragment.getViewModel()
            val context = fragment.context
            // Zoom rebuilds only when the current filter is not already a zoom filter, so repeated
            // taps keep the existing state; fragment.context is null once detached, which also
            // skips the rebuild.
            if (viewModel.originalBitmap != null && context != null &&
                viewModel.currentFilter !is GPUImageZoomBlurFilter
            ) {
                // Clearing and reloading the GPU image makes the new filter start from the
                // original bitmap, not from earlier blurred output.
                viewModel.gpuImage.deleteImage()
                viewModel.gpuImage.setImage(viewModel.originalBitmap)
                viewModel.currentFilter = GPUImageZoomBlurFilter()
                // Applies the stored strength to the new filter, so switching type keeps the
                // strength the user set.
                viewModel.setBlurStrength(viewModel.blurStrength, context)
            }
        } else if (bm.type == BlurType.MOTION) {
            val viewModel = fragment.getViewModel()
            val context = fragment.context
            if (viewModel.originalBitmap != null && context != null &&
                viewModel.currentFilter !is GPUImageMotionBlurFilter
            ) {
                viewModel.gpuImage.deleteImage()
                viewModel.gpuImage.setImage(viewModel.originalBitmap)
                // The filter is sized from the original bitmap; the non-null assertions rely on
                // the check above.
                viewModel.currentFilter =
                    GPUImageMotionBlurFilter(
                        viewModel.originalBitmap!!.width,
                        viewModel.originalBitmap!!.height,
                    )
                viewModel.setBlurStrength(viewModel.blurStrength, context)
            }
        } else if (bm.type == BlurType.RADIAL) {
            val viewModel = fragment.getViewModel()
            val context = fragment.context
            // Unlike zoom and motion, radial has no current-filter check, so every tap rebuilds
            // it, and it loads the displayed bitmap rather than the original.
            if (viewModel.originalBitmap != null && context != null) {
                viewModel.gpuImage.deleteImage()
                viewModel.gpuImage.setImage(viewModel.displayBitmap.value)
                viewModel.currentFilter = GPUImageRadialBlurFilter()
                viewModel.setBlurStrength(viewModel.blurStrength, context)
            }
        }
        // True only for motion; choosing any other type resets it to false.
        fragment.getViewModel().isCancelled.setValue(
            bm.type == BlurType.MOTION,
        )

        // change list active
        val viewModel = fragment.getViewModel()
        val ul = viewModel.filterItems
        val filterItems = ul.value
        // Nothing is marked while the list has not been loaded.
        if (filterItems != null) {
            for (blurModel in filterItems) {
                // Every item whose id equals the tapped one's becomes active and all others
                // inactive, e.g. tapping id 3 clears an item with id 1.
                blurModel.isActive = blurModel.id == bm.id
            }
            // Reassigning the same list instance notifies observers of the in-place flag changes.
            ul.setValue(filterItems)
        }
        when (bm.type) {
            BlurType.NORMAL -> AnalyticsEventLogger.addEvent(AnalyticsEvent.BLUR_NORMAL)
            BlurType.LINEAR -> AnalyticsEventLogger.addEvent(AnalyticsEvent.BLUR_LINEAR)
            BlurType.CIRCLE -> AnalyticsEventLogger.addEvent(AnalyticsEvent.BLUR_CIRCLE)
            BlurType.MOTION -> AnalyticsEventLogger.addEvent(AnalyticsEvent.BLUR_MOTION)
            BlurType.RADIAL -> AnalyticsEventLogger.addEvent(AnalyticsEvent.BLUR_RADIAL)
            BlurType.ZOOM -> AnalyticsEventLogger.addEvent(AnalyticsEvent.BLUR_ZOOM)
        }
    }
}
