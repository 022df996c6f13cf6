package unnamed

import android.content.Context

/**
 * The background (fit and frame) module's loader. initialize keeps the app host that the module
 * asks for its purchase state (BillingHolder.billing, read by UserStatusUpdater).
 */
object BitmapModuleLoader {
    fun initialize(context: Context, host: RemoteConfigBridge) {
        BillingHolder.billing = host
    }
}
