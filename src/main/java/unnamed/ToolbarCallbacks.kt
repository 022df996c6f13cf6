/*
 * Declares adding and clearing listeners, plus setters for repeat and shuffle.
 */
package unnamed

interface ToolbarCallbacks {
    fun addListener(listener: SelectionListener)
    fun clearListeners()
    fun setRepeatMode(layoutId: Int)
    fun setShuffle(locked: Boolean)
}
