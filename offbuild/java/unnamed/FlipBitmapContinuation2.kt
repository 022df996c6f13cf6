/*
 * Returns a mirrored copy of a bitmap. invoke builds a new instance with the given continuation
 * and runs invokeSuspend, which finishes in one step without suspending.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Matrix

@DebugMetadata(c = "com.welvaria.photoeditor.screens.imageEditScreen.EditImageViewModel\$flipImage\$1\$1", f = "EditImageViewModel.kt", l = [], m = "invokeSuspend")
class FlipBitmapContinuation2(
    private val direction: Int,
    private val bitmap: Bitmap,
    completion: Continuation<Any?>?
) : RestrictedSuspendLambda(1, completion),
    UnitFunction4<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        p1 as Continuation<Any?>?
        var completion = p1
        return  FlipBitmapContinuation2(direction, bitmap, completion).invokeSuspend(Unit)

    }

    override fun invokeSuspend(p1: Any?): Any? {

        val matrix = Matrix()
        // Only direction 1 negates x. Any other value, such as 0 or 2, negates y instead, so
        // exactly one axis is flipped.
        val xScale = if (direction == 1) -1f else 1f // horizontal
        val yScale = if (direction == 1) 1f else -1f // vertical
        matrix.postScale(xScale, yScale, bitmap.width / 2f, bitmap.height / 2f)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

    }

}
