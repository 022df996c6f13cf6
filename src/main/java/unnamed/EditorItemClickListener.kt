/*
 * Handles taps on draw tool items, ignoring them while the paint view's status is 0. A bitmap
 * brush with a location is downloaded first if missing and otherwise selected at once; other
 * brushes are selected directly. Each handled tap logs a line event where one applies, logs the
 * remote id and adds that id to the fragment's selected items.
 */
package unnamed

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class EditorItemClickListener(private val effectFragment: DrawFragment) : ItemsAdapter.OnItemClickListener {

    override fun onItemClick(view: View, item: ImageOptions) {
        if ((effectFragment.binding!!.customPaintView.getCurrentStatus()
                    != 0)
        ) {

            val item = item as DrawModel
            val viewModelImpl = effectFragment.getViewModel()
            if (item.type == EffectType.BRUSH_BITMAP) {
                val selectedItemLiveData = viewModelImpl.selectedItemLiveData
                // A bitmap brush with a null location selects nothing, but the analytics below
                // still run.
                item.location?.let {
                    // selectItem(item, false, true) runs first; the (true, false) call follows
                    // only once the file is present, either here or from the download path.
                    viewModelImpl.selectItem(item, false, true)
                    viewModelImpl.currentItem = item
                    if (viewModelImpl.isNotDownloaded(it)) {
                        // For a location "abc" this is <filesPath>/abc.zip.
                        val savePath = "${RectUtil.filesPath}/" + it + ".zip"
                        // The download switches to IO itself; its callbacks come back on the main
                        // thread.
                        viewModelImpl.viewModelScope.launch {
                            DownloadResourcesCoroutine2(item, viewModelImpl, savePath).invoke()
                        }
                    } else {
                        selectedItemLiveData.setValue(item)
                        viewModelImpl.selectItem(item, true, false)
                    }
                }
            } else {
                val selectedItemLiveData = viewModelImpl.selectedItemLiveData
                // This is the same sequence as a downloaded bitmap brush, with no download step.
                viewModelImpl.selectItem(item, false, true)
                viewModelImpl.currentItem = item
                selectedItemLiveData.setValue(item)
                viewModelImpl.selectItem(item, true, false)
            }
            // Only the three line brushes have their own event; others log just the remote id
            // below.
            val analyticsEvent = when (item.type) {
                EffectType.BRUSH_LINE -> AnalyticsEvent.MAGIC_DRAW_LINE
                EffectType.BRUSH_DASHLINE -> AnalyticsEvent.MAGIC_DRAW_DASH_LINE
                EffectType.BRUSH_SHADOWLINE -> AnalyticsEvent.MAGIC_DRAW_SHADOW_LINE
                else -> null
            }
            analyticsEvent?.run {
                AnalyticsEventLogger.addEvent(analyticsEvent)
            }
            effectFragment.selectedItems.add(item.remoteId)
            AnalyticsEventLogger.addEvent(item.remoteId)
        }
    }

}
