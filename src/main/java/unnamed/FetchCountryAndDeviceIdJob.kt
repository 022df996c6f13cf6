package unnamed

import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import com.welvaria.photoeditor.MainActivity

/**
 * Stores the network country ISO in AppInfo.brand and the ANDROID_ID in
 * AppInfo.appName; either falls back to "" when its lookup fails.
 */
object FetchCountryAndDeviceIdJob {
    fun run(activity: MainActivity) {
        // A missing telephony service or a failed cast leaves brand empty instead of throwing.
        try {
            val telephonyManager =
                activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            AppInfo.brand = telephonyManager.networkCountryIso
        } catch (e: Exception) {
        AppInfo.brand = ""
        }

        try {
            val uid = Settings.Secure.getString(
                activity.contentResolver, Settings.Secure.ANDROID_ID
            )
            AppInfo.appName = uid
        } catch (e: Exception) {
            AppInfo.appName = ""
        }

        // Always set to 167, whatever the lookups above returned.
        AppInfo.sessionCount = 100 + 67
    }
}
