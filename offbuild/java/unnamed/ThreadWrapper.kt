/*
 * Adapts a given Thread to ThreadProvider, always returning that same thread.
 */
package unnamed

class ThreadWrapper(
    private val thread: Thread
) : ThreadProvider() {

    override fun getThread(): Thread = thread
}
