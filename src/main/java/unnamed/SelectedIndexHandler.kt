package unnamed

/**
 * Shows the layout group of the selected index: the group built for N photos sits at index N - 1
 * of layerGroups. An index without a group leaves the list as it is.
 */
class SelectedIndexHandler(private val viewModel: LayerListViewModel) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val index = p1 as? Int ?: return
        viewModel.layerGroups.getOrNull(index)?.let { viewModel.layers.value = it }
    }
}
