package unnamed

import android.content.SharedPreferences

object SharedPreferencesHolder {
    /**
     * Null until something assigns it, so readers must handle the unset case.
     */
    var preferences: SharedPreferences? = null
}

/** The start-time sync's settings: the effect module's preferences. */
typealias SettingsStore = SharedPreferencesHolder
