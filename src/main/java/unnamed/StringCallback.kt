/*
 * Declares a callback that receives a selected path as a string.
 */
package unnamed

interface StringCallback {
    fun onPathSelected(path: String)
}
