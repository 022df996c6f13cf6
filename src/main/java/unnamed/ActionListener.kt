/*
 * Callbacks for a cancelled action and for a failure that carries an item number and a mapping
 * string.
 */
package unnamed

interface ActionListener {
    fun onCancel()
    fun onFailure(item: Int, mapping: String)
}
