/*
 * Turns filter callbacks into collage updates: release clears isFlipping, and apply starts a
 * MosaicSaveCoroutine that reruns the filter and hands the result to a FilterResultHandler.
 */
package unnamed

import android.graphics.Bitmap
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.LinkedHashSet

class FilterProcessListener(
    private val fragment: PhotoCollageFragment
) : ProcessListener {

    override fun release() {
        fragment.getViewModel().isFlipping.value = false
    }

    override fun update(tried: LinkedHashSet<Int>, preSaved: LinkedHashSet<Int>) {}

    override fun apply(bitmap: Bitmap, processingInfo: ImageProcessor) {

        if (bitmap != null)
            // MainScope is not cancelled with the fragment's view, so this work can finish after
            // the view is gone.
            MainScope().launch {
                // processingInfo must be a DepthGpuFilterStep, or the cast throws
                // ClassCastException.
                MosaicSaveCoroutine(
                    fragment.getViewModel(),
                    FilterResultHandler(fragment, bitmap, bitmap, processingInfo as DepthGpuFilterStep)
                ) {
                    filterImageCoroutine(
                        step = processingInfo,
                        fragment = fragment
                    )
                }.run()

            }
    }
}
