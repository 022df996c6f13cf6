/*
 * Resizes the collage container to the laid-out preview view and passes the new size to both
 * overlays.
 */
package unnamed

import android.view.View

class PreviewLayoutListener(val fragment: PhotoCollageFragment):View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View?, i: Int, i1: Int, i2: Int, i3: Int, i4: Int, i5: Int, i6: Int, i7:
        Int
    ) {
        view?.let {
            val measuredHeight1 = it.measuredHeight
            // A zero measured height means there is no usable size yet, so the whole update is
            // skipped.
            if (measuredHeight1 != 0) {
                fragment.binding.collageContainer.setMWidth(it.measuredWidth)
                fragment.binding.collageContainer.setMHeight(it.measuredHeight)
                // Both overlays receive the container's measured height first, then its width.
                fragment.binding.primaryOverlay
                    .onContainerSizeChanged(fragment.binding.collageContainer.measuredHeight, fragment.binding.collageContainer.measuredWidth)
                fragment.binding.secondaryOverlay
                    .onParentSizeChanged(fragment.binding.collageContainer.measuredHeight, fragment.binding.collageContainer.measuredWidth)
            }
        }
    }
}
