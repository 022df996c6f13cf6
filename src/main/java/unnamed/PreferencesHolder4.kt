/*
 * Process-wide SharedPreferences; it must be assigned before its first read.
 */
package unnamed

import android.content.SharedPreferences

object PreferencesHolder4 {
    lateinit var prefs: SharedPreferences
}
