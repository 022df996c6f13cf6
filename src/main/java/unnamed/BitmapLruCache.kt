package unnamed

import android.graphics.Bitmap
import android.util.LruCache

/**
 * maxSize is measured in kilobytes, since sizeOf returns kilobytes.
 */
class BitmapLruCache(maxSize: Int) : LruCache<String, Bitmap>(maxSize) {
    override fun entryRemoved(
        evicted: Boolean,
        key: String,
        oldValue: Bitmap,
        newValue: Bitmap?,
    ) {
        super.entryRemoved(evicted, key, oldValue, newValue)
    }

    /**
     * Example: a 1920x1080 ARGB_8888 bitmap is 8,294,400 bytes, which counts as 8100. A bitmap
     * under 1024 bytes counts as 0.
     */
    override fun sizeOf(key: String, value: Bitmap): Int {
        // The cache size will be measured in kilobytes rather than
        // number of items.
        return (value?.byteCount ?: 0) / 1024
    }
}
