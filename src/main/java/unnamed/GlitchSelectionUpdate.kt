/*
 * Makes the given item the only active entry in the filtered list and clears the active flag on
 * every entry of the full list, writing each list back to its holder. Any exception in either step
 * is swallowed.
 */
package unnamed

class GlitchSelectionUpdate(
    val item: FilterRecyclerModel?,
    val viewModel: FilterToolsViewModel
) {
    fun run() {
        // A null item changes nothing.
        item?.let { selectedModel ->
            try {
                // A null filtered value returns from run itself, so the full list is left
                // untouched as well.
                val filtered = viewModel.filteredModels.value ?: return
                filtered.forEach { model ->
                    model.active = model.modelId == selectedModel.modelId
                }
                viewModel.filteredModels.value = filtered
            } catch (e: Exception) {

            }

            try {
                val all = viewModel.models.value ?: return
                all.forEach { model ->
                    model.active = false
                }
                viewModel.models.value = all
            } catch (e: Exception) {
            }
        }


    }

}
