/*
 * Process-wide in-memory bitmap cache keyed by strings, bounded to one eighth of the heap limit
 * and measured in kilobytes. Entries are weighed by their byte count, and putInMemoryCache never
 * replaces a bitmap already stored under a key.
 */
package unnamed

import android.graphics.Bitmap
import android.util.LruCache

object BitmapCache {
    /**
     * Both prefixes carry the time at which this object was initialised, so keys built from them
     * differ between process runs.
     */
    var stagePrefix = "stage_" + System.currentTimeMillis() + "_"
    var maskPrefix = "mask_" + System.currentTimeMillis() + "_"
    val memoryCache: LruCache<String?, Bitmap?>

    init {
        // Calculate available memory
        val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt() // KB
        // For example, a 256 MB heap limit gives maxMemory 262144 KB, so the cache holds up to
        // 32768 KB.
        val cacheSize = maxMemory / 8 // Use 1/8th of available memory
        memoryCache = object : LruCache<String?, Bitmap?>(cacheSize) {
            protected override fun sizeOf(key: String?, bitmap: Bitmap?): Int {
                // Size in KB
                return if (bitmap != null && !bitmap.isRecycled) bitmap.getByteCount() / 1024 else 0
            }

            protected override fun entryRemoved(
                evicted: Boolean,
                key: String?,
                oldValue: Bitmap?,
                newValue: Bitmap?
            ) {
                super.entryRemoved(evicted, key, oldValue, newValue)
            }
        }
    }

    fun getBitmap(key: String): Bitmap? {
        return memoryCache.get(key)
    }

    /** Keeps bitmap under key unless the cache holds one for it already. */
    fun putInMemoryCache(key: String, bitmap: Bitmap) {
        if (getBitmap(key) == null) {
            memoryCache.put(key, bitmap)
        }
    }
}
