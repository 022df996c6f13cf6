/*
 * Turns crop callbacks into collage updates: a reset clears isFlipping, and a ready bitmap starts
 * a MosaicSaveCoroutine that reruns the crop and passes the result to a CropResultHandler.
 */
package unnamed

import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class CropProcessListener(private val fragment: PhotoCollageFragment) :
    ImageResultListener {
    override fun onReset() {
        fragment.getViewModel().isFlipping.value = false
    }

    override fun onBitmapReady(bitmap: Bitmap?, processor: ImageProcessor) {
        // A null bitmap starts nothing and leaves isFlipping unchanged.
        if (bitmap != null)
            // The work is cancelled when the fragment's view lifecycle ends.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                MosaicSaveCoroutine(
                    fragment.getViewModel(),
                    CropResultHandler(
                        fragment,
                        bitmap,
                        bitmap,
                        processor
                    )
                ) {
                    cropImageCoroutine(
                        cropStep = processor,
                        fragment = fragment
                    )
                }.run()

            }
    }

}
