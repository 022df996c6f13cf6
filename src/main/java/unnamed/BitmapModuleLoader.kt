package unnamed

import android.content.Context
import com.draranor.feature_background.room.helper.fetchRemoteData
import com.draranor.feature_background.room.interfaces.ApiInterfaces
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The background (fit and frame) module's loader. initialize keeps the app host that the module
 * asks for its purchase state (BillingHolder.billing, read by UserStatusUpdater), its list versions
 * and downloads, opens the module's preferences, and syncs the fit pack and frame lists into
 * BGDatabase in the background.
 */
object BitmapModuleLoader {
    fun initialize(context: Context, host: RemoteConfigBridge) {
        BillingHolder.billing = host
        PreferencesHolder.preferences =
            context.getSharedPreferences("BackgroundPref", Context.MODE_PRIVATE)
        val apiInterfaces = host.getState().create(ApiInterfaces::class.java)
        // Runs in a fresh IO scope, so initialize returns without waiting for the sync.
        CoroutineScope(Dispatchers.IO).launch {
            fetchRemoteData(context, apiInterfaces, host.loadData() ?: "")
        }
    }
}
