/*
 * Declares a suspending send of elements and a close that accepts an optional cause.
 */
package unnamed

interface ChannelSender<in E> {
  suspend fun send(element: E)

  fun close(cause: Throwable?): Boolean

}
