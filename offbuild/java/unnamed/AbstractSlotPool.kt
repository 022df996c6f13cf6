/*
 * Tracks an optional slot array with an active count; release decrements the count under the
 * pool's lock, resets lastSlot once it reaches zero, then calls owner.b.
 */
package unnamed

internal abstract class AbstractSlotPool<S: ItemPredicate<*>> internal constructor() {
    internal var slots: Array<S?>? = null
    internal var activeCount = 0
    internal var lastSlot = 0

    internal fun release(owner: kotlinx.coroutines.flow.b) {
        synchronized(this) {
            if (--activeCount == 0) lastSlot = 0
            owner.b(this as kotlinx.coroutines.flow.a)
        }
    }
}
