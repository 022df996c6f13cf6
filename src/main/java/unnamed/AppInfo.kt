package unnamed

import android.os.Build

object AppInfo {
    /**
     * Read once, when AppInfo is first accessed.
     */
    val deviceModel: String = Build.MODEL
    val sdkVersion: Int = Build.VERSION.SDK_INT
    var brand = "bd"
    var appName = ""
    val minSupportedVersion = 1
    var sessionCount = 1
}

typealias DeviceInfo = AppInfo
