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
}

typealias DeviceInfo = AppInfo

/** The sticker API's name for these request headers. */
typealias StatHeaders = AppInfo
