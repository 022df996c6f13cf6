package unnamed

/**
 * An item that frees what it holds when dispose is called (see EventCodes.disposeItem).
 */
interface DisposableItem {
    fun dispose()
}
