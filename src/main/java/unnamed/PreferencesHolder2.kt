/*
 * Holds one process-wide SharedPreferences reference, null until assigned.
 */
package unnamed

import android.content.SharedPreferences

object PreferencesHolder2 {
    @JvmField
    var preferences: SharedPreferences? = null
}
