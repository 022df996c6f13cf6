package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The remote config the app reads its intervals from; null until it is set, and the readers then
 * use their defaults.
 */
object Mp3Tables {
    @JvmField
    var config: FirebaseRemoteConfig? = null
}
