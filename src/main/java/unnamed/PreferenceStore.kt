package unnamed

import android.content.SharedPreferences

/**
 * Holds global app preferences (via [prefs]) and includes a utility method for reading
 * user preferences for integer values with default handling.
 */
object PreferenceStore {

    @JvmField
    var prefs: SharedPreferences? =  null
    
    /**
     * A missing key yields 1; with prefs unset it yields 0.
     */
    @JvmStatic
    fun readInt(key: String) = prefs?.getInt(key, 1)?:0

}
