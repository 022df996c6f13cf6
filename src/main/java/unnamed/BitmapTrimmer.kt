package unnamed

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * Crops a cut-out (a bitmap that is transparent around its content) to the box of its
 * non-transparent pixels.
 */
object BitmapTrimmer {

    /**
     * Returns the cropped bitmap and the box it was cut from, in the source's pixels. A bitmap
     * with no visible pixel is returned as a 1x1 transparent bitmap with an empty box. With
     * recycleSource the source is recycled once the crop is made (unless the crop is the source
     * itself, when nothing was transparent around it).
     */
    @JvmStatic
    fun trim(source: Bitmap, recycleSource: Boolean): Pair<Bitmap, Rect> {
        val width = source.width
        val height = source.height
        val pixels = IntArray(width * height)
        source.getPixels(pixels, 0, width, 0, 0, width, height)
        var left = width
        var top = height
        var right = -1
        var bottom = -1
        for (y in 0 until height) {
            val row = y * width
            for (x in 0 until width) {
                if (pixels[row + x] ushr 24 != 0) {
                    if (x < left) left = x
                    if (x > right) right = x
                    if (y < top) top = y
                    if (y > bottom) bottom = y
                }
            }
        }
        if (right < 0) {
            if (recycleSource) source.recycle()
            return Pair(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), Rect())
        }
        val box = Rect(left, top, right + 1, bottom + 1)
        if (box.left == 0 && box.top == 0 && box.right == width && box.bottom == height) {
            return Pair(source, box)
        }
        val cropped = Bitmap.createBitmap(source, box.left, box.top, box.width(), box.height())
        if (recycleSource && cropped !== source) source.recycle()
        return Pair(cropped, box)
    }
}
