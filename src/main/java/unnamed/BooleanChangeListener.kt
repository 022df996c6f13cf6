/*
 * A callback with separate handlers for changes to a primary and a secondary flag.
 */
package unnamed

interface BooleanChangeListener {
    fun onPrimaryChanged(value: Boolean)
    fun onSecondaryChanged(value: Boolean)
}
