/*
 * Loads background items for the drip view model. On success it publishes the categories and items
 * and selects the first item, which throws on an empty list; a failure changes nothing.
 */
package unnamed

import com.draranor.feature_effect.presentation.screens.drip.DripEffectViewModel

suspend fun DripEffectViewModel.generateBgItemListSuspendLambda() {
        when (val itemListResult = itemListBuilder.loadItems()) {
            is Result2.Success -> {
                val (listState, items) = itemListResult.value

                bgCategories.value = listState
                backgroundItems.value = items
                this.selectedBgEffect = items[0]
            }

            is Result2.Failure -> {}
        }
    }
