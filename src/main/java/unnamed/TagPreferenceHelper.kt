/*
 * Decides from shared preferences whether a new tag or newer assets should be shown by comparing
 * stored version numbers. The tag is allowed only while the int at APP_SESSION_KEY_FOR_NEW_TAG is
 * at most 2. The companion also holds a lazily created instance.
 */
package unnamed

class TagPreferenceHelper {
    @JvmField
    val items: ArrayList<Any> = ArrayList<Any>()
    companion object {
        @JvmField
        var instance: TagPreferenceHelper? = null

        /**
         * The one helper of the process, made on first use.
         */
        @JvmStatic
        fun getInstance(): TagPreferenceHelper = instance ?: TagPreferenceHelper().also { instance = it }

        @JvmStatic
        fun hasNewVersion(key: String): Boolean {
            // With nothing stored under key, the default 0 differs from the remote default 1, so
            // the result is true.
            return PreferencesHelper.preferences.getLong("HOMESCREEN_ASSETS_REMOTE_VERSION", 1L) != PreferencesHelper.preferences.getLong(key,0L)
        }

        @JvmStatic
        fun updateNewTagState(newUserTagKey :String ,NewTagVersionCodeKey :String ) :Boolean {
            if (PreferencesHelper.preferences.getBoolean("MARK_NEW_USER", true)) {
                PreferencesHelper.preferences.getInt(newUserTagKey, 1).let {
                    PreferencesHelper.preferences.edit().putInt(NewTagVersionCodeKey, it).apply()
                }
            }
            if (
                PreferencesHelper.getPreferenceInt(1, newUserTagKey) != PreferencesHelper.getPreferenceInt(1, NewTagVersionCodeKey)
            ) {
                if (PreferencesHelper.getPreferenceInt(0, "APP_SESSION_KEY_FOR_NEW_TAG") <= 2) return true
            }
            if (PreferencesHelper.getPreferenceInt(1, newUserTagKey)
                != PreferencesHelper.getPreferenceInt(1, NewTagVersionCodeKey)
            ) {
                PreferencesHelper.preferences.edit().putInt(
                    NewTagVersionCodeKey,
                    PreferencesHelper.getPreferenceInt(1,newUserTagKey)
                ).apply()
            }
            return false
        }

        @JvmStatic
        fun isNewUserTag(version:Int, newUserTagKey: String) : Boolean {
            return version > 1 && PreferencesHelper.preferences.getInt(newUserTagKey, 1) == version && PreferencesHelper.preferences.getInt("APP_SESSION_KEY_FOR_NEW_TAG", 0) <= 2
        }
    }

}
