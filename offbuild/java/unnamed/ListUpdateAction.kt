/*
 * Replaces every item in the owner's adapter list with the given list, notifying removal of the
 * old count first, then insertion of the new count.
 */
package unnamed

class ListUpdateAction(private val owner: RatioToolsFragment) : (List<*>) -> Unit {
    override fun invoke(list: List<*>) {
        val adapter = owner.adapter.value as BindingListAdapter
        val items: MutableList<Any?> = adapter.items
        val size = items.size
        items.clear()
        adapter.notifyItemRangeRemoved(0, size)
        items.addAll(list)
        adapter.notifyItemRangeInserted(0, items.size)
    }
}
