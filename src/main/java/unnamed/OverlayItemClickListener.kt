/*
 * Handles a tap on an overlay item. Unless a preview is showing, it works out whether the item is
 * locked and records it as the selected layer. It then either applies the downloaded file or
 * starts a download. Last, it updates the category, the title and count texts, and the analytics
 * log.
 */
package unnamed

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class OverlayItemClickListener(
    private val fragment: OverlayImageFragment
) : ItemsAdapter.OnItemClickListener {

    override fun onItemClick(view: View, item: ImageOptions) {
        val f = fragment
        // Taps are ignored while a preview shows, and the !! throws if isShowingPreview has no
        // value yet.
        if (f.getViewModel().isShowingPreview.value!!) return

        val menuItem = item as MenuItemModel
        val viewModel = f.getViewModel()

        // isReady is true only for a selectable item whose engine is not enabled and holds no
        // "overlay_" entry under the item's title. For example, a selectable item with a disabled
        // engine and hasValue false gives true.
        viewModel.isReady.value = if (menuItem.selectable) {
            var unlocked = false
            try {
                // A null engine makes !! throw. The catch then leaves unlocked false.
                unlocked = EffectModuleLoader.engine?.isEnabled()!!
            } catch (e: Exception) {
            }
            if (!unlocked) {
                val title = menuItem.title!!
                // With a null engine the safe call yields null, which is != true, so isReady
                // becomes true.
                EffectModuleLoader.engine?.hasValue("overlay_", title) != true
            } else {
                false
            }
        } else {
            false
        }

        viewModel.selectedLayer = menuItem

        val filePath = "${EffectModuleLoader.authKey}/${menuItem.label}"
        // The item counts as downloaded when resolveImagePath finds a path for authKey/label.
        val isDownloaded = AppUtils.resolveImagePath(filePath) != null

        if (isDownloaded) {
            viewModel.viewModelScope.launch { OverlayUpdateJob(viewModel)() }
            // updateLayerState gets (true, false) for a downloaded item and (false, true) before a
            // download starts.
            viewModel.updateLayerState(menuItem, true, false)
        } else {
            viewModel.updateLayerState(menuItem, false, true)

            val path = "${EffectModuleLoader.authKey}/${menuItem.label}"
            val job = OverlayEffectDownloadCoroutine(menuItem, path, viewModel)
            viewModel.viewModelScope.launch { job() }
        }

        f.lastCategoryName = menuItem.code ?: ""
        OverlayImageFragment.selectCategory(f, menuItem.title!!)

        val t = menuItem.title
        // queryText is set before anything here can throw, so it keeps its new value even when the
        // count text fails and the exception is swallowed.
        try {
            viewModel.queryText.value = t ?: "Overlay"
            val showText = viewModel.effectName
            val totalFrames = viewModel
                .categoriesState
                .value!! as List<EffectCategoryModel>
            // A category with numberOfModels 12 shows "12 overlay".
            showText.value = "${
                totalFrames[viewModel.findCategoryIndex(t!!)].numberOfModels
            } overlay"
        } catch (e: Exception) {
        }

        f.pendingRunnable = BooleanSetRunnable(1)
        // The id is recorded both in the fragment's selectedItems and with AnalyticsEventLogger.
        f.selectedItems.add(menuItem.id)
        AnalyticsEventLogger.addEvent(menuItem.id)
    }
}
