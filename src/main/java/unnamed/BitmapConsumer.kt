/*
 * Casts its single argument to Bitmap and stores it as the owner's result bitmap. Any other type
 * throws ClassCastException.
 */
package unnamed

import android.graphics.Bitmap
import kotlin.jvm.internal.Lambda

class BitmapConsumer(
    val owner : SelectionViewModel
) : Lambda<Unit>(1),
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val bitmap = p1 as Bitmap
        owner.resultBitmap.setValue(bitmap)
    }
}
