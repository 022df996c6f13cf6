/*
 * Binary-searches the first size entries of keys, which must be sorted ascending, and returns the
 * key's index or, when the key is absent, minus one minus its insertion point.
 */
package unnamed

class SparseLongIndex(val size: Int, val keys: LongArray, val values: Array<out Any>) {
    fun indexOfKey(key: Long): Int {
        val sz = this.size - 1
        if (sz == -1) return -1
        val sortedKeys = this.keys
        if (sz == 0) {
            val keyAt = sortedKeys[0]
            if (keyAt == key) {
                return 0
            }
            // With one key, a larger search key returns -2: for keys [5], key 9 gives insertion
            // point 1.
            if (keyAt < key) {
                return -2
            }
            return -1
        }
        var low = 0
        var high = sz
        while (low <= high) {
            val i = (low + high) ushr 1
            val j = sortedKeys[i] - key
            if (j < 0) {
                low = i + 1
            } else if (j <= 0) {
                return i
            } else {
                high = i - 1
            }
        }
        // Example: for keys [2, 5, 8] and key 6, the search ends with low 2, so it returns -3.
        return -(low + 1)
    }
}
