/*
 * Passes each emitted shape bitmap, including null, to the fragment's cutout view.
 */
package unnamed

import android.graphics.Bitmap

class CutoutShapeBitmapCollector(
    val fragment: CutoutScreenFragment,
) : suspend (Bitmap?) -> Unit {
    override suspend fun invoke(shapeBitmap: Bitmap?) {
        fragment.requireBinding().cutoutView.setShapeBitmap(shapeBitmap)
    }
}
