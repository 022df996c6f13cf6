package unnamed

import android.content.SharedPreferences

/**
 * Stores one boolean at once (apply, so it is written in the background).
 */
fun SharedPreferences.saveBoolean(key: String, value: Boolean) {
    edit().putBoolean(key, value).apply()
}
