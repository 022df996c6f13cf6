package unnamed

import android.graphics.Bitmap
import android.graphics.Matrix

class FlipImageTask(
    private val mode: Int,
    private val bitmap: Bitmap
) {
    operator fun invoke(): Bitmap {
        val matrix = Matrix()
        // Mode 1 scales x by -1 (left-right mirror); every other mode scales y by -1 instead.
        val flipX = if (mode == 1) -1f else 1f
        val flipY = if (mode == 1) 1f else -1f
        matrix.postScale(flipX, flipY, bitmap.width / 2f, bitmap.height / 2f)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
