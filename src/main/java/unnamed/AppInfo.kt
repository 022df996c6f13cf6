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

    /** The device model under the name the sticker API's requests use. */
    val DEVICE_MODEL: String
        get() = deviceModel

    // The other header names (double exposure's ApiInterfaces), in the header order the filter
    // list request passes these values.
    val DEVICE_ID: String
        get() = appName
    val ENV_TYPE: Int
        get() = minSupportedVersion
    val COUNTRY_CODE: String
        get() = brand
    val APP_VERSION: Int
        get() = sessionCount
    val OS_VERSION: Int
        get() = sdkVersion
}

typealias DeviceInfo = AppInfo

/** The sticker API's name for these request headers. */
typealias StatHeaders = AppInfo
