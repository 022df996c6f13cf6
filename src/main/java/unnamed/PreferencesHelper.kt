/*
 * Wraps a SharedPreferences that must be assigned before first use, or any call throws
 * UninitializedPropertyAccessException.
 */
package unnamed

import android.content.SharedPreferences

object PreferencesHelper {
    lateinit var preferences : SharedPreferences

    /**
     * Argument order is default first, then key.
     */
    fun getPreferenceInt(default : Int, key : String) : Int {
        return preferences.getInt(key, default)
    }

    /**
     * Stores one string under key (applied asynchronously).
     */
    fun putString(key : String, value : String?) {
        preferences.edit().putString(key, value).apply()
    }

}
