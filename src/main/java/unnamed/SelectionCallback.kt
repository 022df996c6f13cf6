/*
 * Callbacks for a template model being added, selected (returning a Boolean) or cleared.
 */
package unnamed

interface SelectionCallback {
    fun onItemAdded(model: TemplateModel)
    fun onItemSelected(model: TemplateModel): Boolean
    fun onClear(): Unit
}
