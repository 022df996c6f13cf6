package unnamed

import androidx.lifecycle.LiveData
import com.brarazo.mediapicker.presentation.activity.MediaFilePickerActivity

/**
 * The multi-photo picker activity as the picker list's data source: the list shows the
 * activity's media type, a tap adds the file to (or takes it out of) the activity's selection,
 * and closing the list closes the activity.
 */
class ActivityDataSource(private val activity: MediaFilePickerActivity) : MediaDataSource {
    override fun isBusy() = false
    override fun onDone() = activity.finish()
    override fun getItems(): LiveData<List<SelectableFile>> = activity.getSelectedMedia()
    override fun getMediaType() = activity.getMediaType()
    override fun getSortType() = SortOrder.BY_DATE_MODIFIED
    override fun getSortDirection() = SortOrder2.DESC
    override fun getLayoutType() = LayoutMode.GRID
    override fun canLoadMore() = false
    override fun canSelect() = true
    override fun isMultiSelect() = true
    override fun isSelectionLimited() = false
    override fun onRefresh() = Unit
    override fun onClear() = activity.clearSelection()
    override fun onSelectionChanged(selection: ArrayList<SelectableFile>) = Unit
    override fun onSelectionRestored(selection: ArrayList<SelectableFile>) = Unit
    override fun onItemSelected(file: SelectableFile) = activity.selectMedia(file)
    override fun onItemDeselected(file: SelectableFile) = activity.deselectMedia(file)
}
