package unnamed

import android.content.Context

/**
 * The app's Facebook Audience Network ad singleton, started by AdsInitListener once the ads SDK
 * reported every adapter ready. The network's own SDK is not part of this build, so init only keeps the
 * application context; later calls find it started and do nothing.
 */
class FbAdsBridge {
    private var context: Context? = null

    fun init(context: Context) {
        if (this.context != null) return
        this.context = context.applicationContext
    }

    companion object {
        @JvmField
        var instance: FbAdsBridge? = null
    }
}
