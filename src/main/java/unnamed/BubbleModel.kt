/*
 * Groups three optional bitmaps (inner, outer and text) and compares them by value. Two models are
 * equal when each pair of bitmaps is equal, and hashCode combines the same three fields in the
 * same order so that equal models hash alike.
 */
package unnamed

import android.graphics.Bitmap

class BubbleModel(
    val innerBitmap: Bitmap? = null,
    val outerBitmap: Bitmap? = null,
    val textBitmap: Bitmap? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BubbleModel) return false

        if (innerBitmap != other.innerBitmap) return false
        if (outerBitmap != other.outerBitmap) return false
        if (textBitmap != other.textBitmap) return false

        return true
    }

    override fun hashCode(): Int {
        // A null bitmap contributes 0 to the hash.
        var result = innerBitmap?.hashCode() ?: 0
        result = 31 * result + (outerBitmap?.hashCode() ?: 0)
        result = 31 * result + (textBitmap?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BubbleModel(innerBit=$innerBitmap, outerBit=$outerBitmap, textBit=$textBitmap)"
    }
}
