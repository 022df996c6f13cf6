/*
 * Global SharedPreferences slot; int reads default to 1, or give 0 while unset.
 */
package unnamed

import android.content.SharedPreferences

object PreferencesHolder {
  var preferences: SharedPreferences? = null

  fun getIntPreference(key: String): Int {
    return preferences?.getInt(key, 1) ?: 0
  }

}
