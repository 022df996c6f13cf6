/*
 * Holds optional read and write callbacks, handed back by createCallback and createSelectCallback,
 * and gathers each SessionProvider passed to bind into one set; isEnabled reports false.
 */
package unnamed

import java.util.HashSet

internal open class SnapshotObserver(id: Int, invalid: SnapshotIdSet, val readObserver: ((Any) -> Unit)?, val writeObserver: ((Any) -> Unit)?) : FilterOption(id, invalid) {

    /**
     * States recorded through [bind], created on first use.
     */
    open var observers: MutableSet<SessionProvider>? = null

    final override fun createCallback(): ((Any) -> Unit)? {
        return readObserver
    }

    override fun isEnabled(): Boolean {
        return false
    }

    final override fun createSelectCallback(): ((Any) -> Unit)? {
        return writeObserver
    }

    override fun bind(state: SessionProvider) {
        // The first bind creates the set; a repeated state is kept once.
        val observers = this.observers ?: HashSet<SessionProvider>().also {
            observers = it
        }
        observers.add(state)
    }
}
