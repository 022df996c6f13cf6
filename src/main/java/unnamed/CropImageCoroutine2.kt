/*
 * Runs the crop processor over the collage view's working bitmap, using the fragment's context.
 */
package unnamed

import android.graphics.Bitmap

suspend fun cropImageCoroutine(
    cropStep: ImageProcessor,
    fragment: PhotoCollageFragment
): Bitmap {
    val context = fragment.requireContext()
    val bitmap = fragment.binding
        .collageView
        .workingBitmap
    // A null processor result throws NullPointerException.
    return cropStep.process(context, bitmap)!!
}
