/*
 * Takes a newly rendered preview for a DoubleExposureFragment. While the fragment is usable and
 * the bitmap is non-null, it recycles the old preview, clears the pending and saving state, and
 * shows the new bitmap.
 */
package unnamed

import android.graphics.Bitmap

class DoubleExposureBitmapCallback2(val fragment: DoubleExposureFragment) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        if (!(!fragment.isDetached && !fragment.isDestroying && fragment.isUsable())) return

        if (bitmap != null) {
            fragment.viewModel.previewBitmap.value?.recycle()
            fragment.viewModel.pendingItem = null
            fragment.viewModel.isSaving.value = false
            fragment.viewModel.previewBitmap.value =
                bitmap
            fragment.animateVisibility()
        }
    }
}
