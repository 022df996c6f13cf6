/*
 * Mirrors a bitmap about its centre as an ImageProcessor step and returns a new bitmap.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix

class FlipBitmapTransform(val flipAxis: Int) : ImageProcessor(3) {
    override suspend fun process(context: Context, bitmap: Bitmap?): Bitmap? {
        // A null bitmap is returned as null without any work.
        if (bitmap == null) return bitmap

        val matrix = Matrix()
        // A flipAxis of 1 negates x for a left-right mirror; any other value negates y and flips
        // top to bottom.
        matrix.postScale(
            if (flipAxis == 1) -1f else 1f,
            if (flipAxis == 1) 1f else -1f,
            bitmap.width / 2f,
            bitmap.height / 2f
        )

        return Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
    }

}
