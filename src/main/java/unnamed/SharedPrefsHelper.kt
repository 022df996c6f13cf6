/*
 * Reads an int preference. It returns 1 when the key is missing and 0 when no prefs are set.
 */
package unnamed

import android.content.SharedPreferences

object SharedPrefsHelper {
    var prefs: SharedPreferences? = null

    fun getPrefInt(key: String): Int {
        return if (prefs != null) {
            prefs!!.getInt(key, 1)
        } else {
            0
        }
    }
}
