package unnamed

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart

class EditorItemClickListener(private val effectFragment: DrawFragment) : ItemsAdapter.OnItemClickListener {

    override fun onItemClick(view: View, item: ImageOptions) {
        // Clicks are ignored while the status view reports status 0.
        if ((DrawFragment.Companion.getBinding(effectFragment).statusView.getCurrentStatus()
                    != 0)
        ) {

            val item = item as DrawModel
            val viewModelImpl = effectFragment.viewModel
            val viewModel: DrawModelViewModel = viewModelImpl
            // A brush bitmap with no location selects nothing, but analytics and selectedItems
            // below still run.
            if (item.type == EffectType.BRUSH_BITMAP) {
                val selectedItemLiveData = viewModelImpl.selectedItemLiveData
                val item2 = item
                item2.location?.let {
                    viewModelImpl.selectItem(item2, false, true)
                    viewModelImpl.currentItem = item2
                    // When not downloaded, the live data is left unset here; the coroutine gets
                    // the item, view model and zip path.
                    if (viewModelImpl.isNotDownloaded(it)) {
                        // For a location "abc" this is <rootDir>/abc.zip.
                        val savePath = "${RectUtil.rootDir}/" + it + ".zip"
                        val value = NoOpCallback3
                        val block: suspend CoroutineScope.() -> Unit =
                            DownloadResourcesCoroutine2(item2, viewModelImpl, savePath)
                        CoroutineLauncher.launch(
                            ShapeMath.createScope(),
                            null,
                            CoroutineStart.DEFAULT,
                            ViewModelIoThenMainCoroutine(viewModel, value, block)
                        )
                    } else {
                        selectedItemLiveData.setValue(item2)
                        viewModelImpl.selectItem(item2, true, false)
                    }
                }
            } else {
                val selectedItemLiveData = viewModelImpl.selectedItemLiveData
                val item3 = item
                viewModelImpl.selectItem(item3, false, true)
                viewModelImpl.currentItem = item3
                selectedItemLiveData.setValue(item3)
                viewModelImpl.selectItem(item3, true, false)
            }
            // Only LINE, DASHLINE and SHADOW log a draw event; other types log item usage only.
            val analyticsEvent = when (item.type) {
                EffectType.LINE -> AnalyticsEvent.MAGIC_DRAW_LINE
                EffectType.DASHLINE -> AnalyticsEvent.MAGIC_DRAW_DASH_LINE
                EffectType.SHADOW -> AnalyticsEvent.MAGIC_DRAW_SHADOW_LINE
                else -> null
            }
            analyticsEvent?.run {
                AnalyticsEventLogger.logEvent(analyticsEvent)
            }
            effectFragment.selectedItems.add(item.remoteId)
            AnalyticsEventLogger.logItemUsage(item.remoteId)
        }
    }

}
