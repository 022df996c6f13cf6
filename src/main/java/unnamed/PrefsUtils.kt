package unnamed

import android.content.SharedPreferences

/** Writes to the app's preferences. */
object PrefsUtils {
    /** Stores one boolean under key (applied asynchronously). */
    fun saveBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}
