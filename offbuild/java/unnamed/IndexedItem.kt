/*
 * Describes an item that carries a holder, accepts a listener and has a settable index.
 */
package unnamed

interface IndexedItem {
    val itemHolder: ItemHolder<*>?

    fun addListener(listener: EventLoopCore.Listener?)

    fun getIndex(): Int

    fun setIndex(index: Int)
}
