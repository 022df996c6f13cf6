package unnamed

import android.content.Context

/**
 * Holds the download settings of the process: the application context and the timeouts that the
 * pack downloads use. Until ApplicationLoader sets them, the defaults of HttpClientConfig apply.
 */
object ImageLoaderProvider {
    var context: Context? = null
        private set
    var config: HttpClientConfig = HttpClientConfig.Builder().build()
        private set

    fun dbuilder(context: Context): ImageLoaderProvider {
        this.context = context.applicationContext
        return this
    }

    fun setclient(config: HttpClientConfig) {
        this.config = config
    }
}
