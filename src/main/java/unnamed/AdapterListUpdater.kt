/*
 * Pushes a LayoutItemModel list into the option recycler's RecyclerImpressionAdapter. The casts
 * throw if the payload is not an ArrayList, if the binding or adapter has another type, or if no
 * adapter is set.
 */
package unnamed

class AdapterListUpdater(private val fragment: LayoutToolsFragment) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val item = p1 as ArrayList<LayoutItemModel>
        val binding = fragment.binding as LayoutToolsFragmentBinding

        val recycler = binding.optionRecyclerViewLtf
        val adapter = recycler.adapter

        val itemsAdapter = adapter as RecyclerImpressionAdapter<LayoutItemModel>
        itemsAdapter.setItems(item)
    }
}
