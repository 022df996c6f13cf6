/*
 * Start and stop contract; either call may throw IOException.
 */
package unnamed

import java.io.IOException

interface Lifecycle {
    @Throws(IOException::class)
    fun start()

    @Throws(IOException::class)
    fun stop()
}
