/*
 * Holds an optional composition callback taking an ObjectPool and an Int; invalidating it does
 * nothing.
 */
package unnamed

class ComposableSlot : Invalidatable {
    var composition: ((ObjectPool, Int) -> Unit)? = null

    override fun invalidate() { }
}
