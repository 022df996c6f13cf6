package unnamed

// Marks the chosen item as active in the models and clears the selection in the filtered models
suspend fun updateFilterSelection(item: FilterRecyclerModel?,
                                  filterSelectionViewModel: ModelSelectionViewModel,
                                  ) {
    //first we need to update the models
    if (item != null) {
        try {
            // With no models yet this returns from the whole function, so filtered models stay
            // untouched.
            val list = filterSelectionViewModel.models.value ?: return
            list.forEach {
                    // Every item sharing the chosen modelId becomes active; all others are
                    // cleared.
                    it.active = it.modelId == item.modelId
            }
            //submit the list (posted: this runs on the IO dispatcher)
            filterSelectionViewModel.models.postValue(list)

        } catch (e: Exception) {
        // Do Nothing
         }
            // Runs even when updating models failed, because that failure is swallowed.
            try {
                filterSelectionViewModel.filteredModels.value?.let { list ->
                    list.forEach {
                        it.active = false
                    }
                    //submit the list
                    filterSelectionViewModel.filteredModels.postValue(list)

                }
            } catch (e: Exception) {
                // Do Nothing
            }

    }
}
