package unnamed

import android.app.Activity
import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welvaria.photoeditor.R

/**
 * Runs at start on its own thread: makes the remote config the app reads its intervals from
 * (Mp3Tables.config) and fetches its values; until they arrive the last fetched or default values
 * apply. Once fetched, RemoteConfigSyncTask stores them in the preferences.
 */
class ImpressionConfigFetcher(private val activity: Activity) : Runnable {
    override fun run() {
        try {
            val config = FirebaseRemoteConfig.getInstance()
            // The in-app defaults first, so every key reads its default until a fetch brings values.
            config.setDefaultsAsync(R.xml.remote_config_defaults)
            Mp3Tables.config = config
            // The fetched values are copied into the preferences that the app reads.
            config.fetchAndActivate().addOnCompleteListener { RemoteConfigSyncTask().run() }
        } catch (e: Exception) {
            Log.e("ImpressionConfigFetcher", "remote config: ", e)
        }
    }
}
