package unnamed

import com.draranor.feature_effect.presentation.screens.drip.DripEffectViewModel

private suspend fun DripEffectViewModel.generateBGItemList() {
        // On failure, the empty state, items and selection keep their previous values.
        when (val itemListResult = itemListBuilder.loadItems()) {
            is Result.Success -> {
                val (listState, items) = itemListResult.data

                emptyState.value = listState
                itemsLiveData.value = items
                // An empty item list makes this throw.
                this.selectedItem = items[0]
            }

            is Result.Failure -> {}
        }
    }
