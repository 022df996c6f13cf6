package unnamed

import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import com.welvaria.photoeditor.MainActivity

/**
 * Stores the network country ISO in DeviceInfo.brand and the ANDROID_ID in
 * DeviceInfo.appName; either falls back to "" when its lookup fails.
 */
object FetchCountryAndDeviceIdJob {
    fun run(activity: MainActivity) {
        // A missing telephony service or a failed cast leaves brand empty instead of throwing.
        try {
            val telephonyManager =
                activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            DeviceInfo.brand = telephonyManager.networkCountryIso
        } catch (e: Exception) {
        DeviceInfo.brand = ""
        }

        try {
            val uid = Settings.Secure.getString(
                activity.contentResolver, Settings.Secure.ANDROID_ID
            )
            DeviceInfo.appName = uid
        } catch (e: Exception) {
            DeviceInfo.appName = ""
        }

        // Always set to 167, whatever the lookups above returned.
        DeviceInfo.sessionCount = 100 + 67
    }
}
