/*
 * Scales a bitmap so that one side matches a target length, keeping the aspect ratio. It draws the
 * source through a scaling matrix onto a new ARGB_8888 bitmap and can recycle the source
 * afterwards.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

object BitmapScaler {

    suspend fun getScaledImage(
        source: Bitmap?, desiredWidth: Int, recycleOriginal: Boolean, scaleDown: Boolean
    ): Bitmap? {
        if (source == null) {
            return null
        }

        var sourceWidth = source.width
        var sourceHeight = source.height
        val scaledWidth: Int
        val scaledHeight: Int

        // Portrait or square images fit by height. For example, 400x800 scaled to 200 gives
        // 100x200, with integer division truncating the other side. With scaleDown set, an image
        // already within the target is returned unchanged.
        if (sourceHeight >= sourceWidth && (!scaleDown || sourceHeight > desiredWidth)) {
            scaledHeight = desiredWidth
            scaledWidth = sourceWidth * desiredWidth / sourceHeight
        } else {
            if (!scaleDown || sourceWidth > desiredWidth) {
                scaledWidth = desiredWidth
                scaledHeight = sourceHeight * desiredWidth / sourceWidth
            } else {
                return source
            }
        }


        val dest = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
        val scaleX = scaledWidth / sourceWidth.toFloat()
        val scaleY = scaledHeight / sourceHeight.toFloat()
        val pivotX = scaledWidth / 2f
        val pivotY = scaledHeight / 2f

        val matrix = Matrix()
        // Scaling happens around the centre of the destination, and the source is drawn centred on
        // it, so the shrunk image fills the new bitmap exactly.
        matrix.setScale(scaleX, scaleY, pivotX, pivotY)
        val canvas = Canvas(dest)
        canvas.setMatrix(matrix)
        canvas.drawBitmap(
            source, pivotX - source.width / 2, pivotY - source.height / 2, Paint(Paint.FILTER_BITMAP_FLAG)
        )
        if (recycleOriginal) {
            if (source != dest) {
                source.recycle()
            }
        }
        return dest
    }
}
