/*
 * Gives each thread one lazily created EventLoop, a ThreadWrapper around that thread, cached in a
 * ThreadLocal.
 */
package unnamed

internal object EventLoopHolder {
    private val threadEventLoop = ThreadLocal<EventLoop?>()

    internal fun currentEventLoop(): EventLoop =
        threadEventLoop.get() ?: ThreadWrapper(Thread.currentThread()).also { threadEventLoop.set(it) }
}
