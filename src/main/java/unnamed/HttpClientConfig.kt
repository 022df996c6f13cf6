/*
 * Holds two timeouts made through Builder, whose setters return the builder so calls chain; a
 * timeout left unset stays DEFAULT_TIMEOUT.
 */
package unnamed

/**
 * Timeouts of the pack downloads, in milliseconds; ApplicationLoader sets them at start through
 * ImageLoaderProvider.
 */
class HttpClientConfig private constructor(
    val readTimeout: Int,
    val connectTimeout: Int
) {

    class Builder {
        private var readTimeout = DEFAULT_TIMEOUT
        private var connectTimeout = DEFAULT_TIMEOUT

        /**
         * Values are not checked, so zero or negative timeouts reach build as given.
         */
        fun setReadTimeout(readTimeout: Int): Builder {
            this.readTimeout = readTimeout
            return this
        }

        fun setConnectTimeout(connectTimeout: Int): Builder {
            this.connectTimeout = connectTimeout
            return this
        }

        fun build(): HttpClientConfig = HttpClientConfig(readTimeout, connectTimeout)
    }

    companion object {
        /**
         * 20 * 1000 = 20000 milliseconds, so 20 seconds.
         */
        const val DEFAULT_TIMEOUT = 20 * 1000
    }
}
