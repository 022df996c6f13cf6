/*
 * Runs the filter step over the collage view's working bitmap, using the fragment's context.
 */
package unnamed

import android.graphics.Bitmap

suspend fun filterImageCoroutine(
    step: ImageProcessor,
    fragment: PhotoCollageFragment
): Bitmap {
    val context = fragment.requireContext()
    val bitmap = fragment.binding
        .collageView
        .workingBitmap
    // A null step result throws NullPointerException.
    return step.process(context, bitmap)!!
}
