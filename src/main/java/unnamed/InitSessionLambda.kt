/*
 * Starts the session for a MainActivity, increments the stored APP_SESSION_KEY_FOR_NEW_TAG counter
 * (starting from 0), and empties the items of the TagPreferenceHelper instance, creating it first
 * if needed.
 */
package unnamed

import com.welvaria.photoeditor.MainActivity

val initSession = { activity: MainActivity ->
    SessionHelper.start(activity)
    if (TagPreferenceHelper.instance == null) TagPreferenceHelper.instance =
        TagPreferenceHelper()
    TagPreferenceHelper.instance!!
    val c =
        PreferencesHelper.preferences.getInt("APP_SESSION_KEY_FOR_NEW_TAG", 0) + 1

    PreferencesHelper.preferences.edit().putInt("APP_SESSION_KEY_FOR_NEW_TAG", c)
        .apply()
    if (TagPreferenceHelper.instance == null) TagPreferenceHelper.instance =
        TagPreferenceHelper()
    TagPreferenceHelper.instance!!.items.clear()
}
