/*
 * Receives whether undo and redo are currently available after a change.
 */
package unnamed

fun interface OnStateChangeListener {
    fun onStateChanged(undoAvailable: Boolean, redoAvailable: Boolean)
}
