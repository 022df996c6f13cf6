/*
 * Turns one menu item's model download into three engine callbacks. On completion the item is
 * disabled and hidden, and the effect may be applied. On failure downloadError is raised and the
 * item stays visible but disabled.
 */
package unnamed

import com.draranor.feature_effect.presentation.screens.lightfx.LightfxImageViewModel

object DownloadEffectModelJob {
    // Hands the effect model download to the effect engine, if one is set, and
    // updates the view model's item list from the download callbacks.
    suspend fun run(menuItem: MenuItemModel, modelName: String, viewModel: LightfxImageViewModel) {
        val iconUrl = menuItem.iconUrl.toString()
        val itemId = menuItem.id.toString()

        // The engine passes the item id back as a string, and toInt expects it to parse as an
        // integer. Each item's isExpanded is reset to whether that item is the selected one.
        var completeCallback = { item: String ->
            val currentList = viewModel.effectItems.value
            if (currentList != null) {
                for (menuItemModel in currentList) {
                    if (menuItemModel.id == item.toInt()) {
                        menuItemModel.isEnabled = false
                        menuItemModel.isVisible = false
                    }
                    val selectedItem = viewModel.selectedItem
                    menuItemModel.isExpanded = selectedItem?.id == menuItemModel.id
                }
                // Writing the same list back lets observers see the in-place edits.
                viewModel.effectItems.value = currentList
                val selectedItem = viewModel.selectedItem
                if (selectedItem != null && item.toInt() == selectedItem.id) {
                    // Only the selected item's completion applies the effect, through
                    // setEffectFromPathJob.
                    mosaicSaveCoroutine(viewModel, {}) { viewModel.setEffectFromPathJob() }
                }
            }
        }
        var failedCallback = { item: String ->
            viewModel.downloadError.value = true
            val currentList = viewModel.effectItems.value
            if (currentList != null) {
                for (menuItemModel in currentList) {
                    if (menuItemModel.id == item.toInt()) {
                        menuItemModel.isEnabled = false
                        menuItemModel.isVisible = true
                    }
                }
                viewModel.effectItems.value = currentList
            }
        }
        var progressCallback = { progress: Int -> }

        // With no engine set, the call is skipped and no callback ever runs.
        EffectModuleLoader.engine
            ?.loadModule(iconUrl, modelName, itemId, completeCallback, failedCallback, progressCallback)
    }
}
