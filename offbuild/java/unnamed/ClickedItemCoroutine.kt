/*
 * Clears the collage's selected cell and redraws the view pager each time a non-null clicked item
 * arrives.
 */
package unnamed

import kotlinx.coroutines.flow.collectLatest

suspend fun PhotoCollageFragment.clickedItemCoroutine() {
    viewModel.clickedItem.currentItem.collectLatest {
        if (it != null) {
            viewModel.collageState.selectedCell.setValue(null)
            binding.viewPager.invalidate()
        }
    }
}
