/*
 * Media source for a single-image picker. It reports images sorted by date modified in descending
 * order, shown in a grid, with one selection at a time, no paging, and a fresh empty item list on
 * each getItems call. Picking a file forwards its uri to onFileSelected, and finishing calls
 * onRefresh; the other selection hooks do nothing.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class FilePickerListener(
    private val onRefresh: ClosePickerAction,
    private val onFileSelected: FilePickReference
) : MediaDataSource {
    override fun getMediaType(): MediaType =
        MediaType.IMAGE

    override fun getSortType(): SortOrder =
        SortOrder.BY_DATE_MODIFIED

    override fun getSortDirection(): SortOrder2 =
        SortOrder2.DESC

    override fun getLayoutType(): LayoutMode =
        LayoutMode.GRID

    override fun isMultiSelect(): Boolean =
        false

    override fun isSelectionLimited(): Boolean =
        false

    override fun canSelect(): Boolean =
        true

    override fun canLoadMore(): Boolean =
        false

    override fun getItems(): LiveData<List<SelectableFile>> =
        MutableLiveData(ArrayList())

    override fun onDone() {
        onRefresh.invoke()
    }

    /**
     * The uri goes straight to the callback and nothing is kept, so the change, restore and
     * deselect hooks have no state to update.
     */
    override fun onItemSelected(file: SelectableFile) {
        Log.d("FilePicker", "addToSelection: ")
        onFileSelected.invoke(file.uri)
    }

    override fun onSelectionChanged(selection: ArrayList<SelectableFile>) {

    }

    override fun onSelectionRestored(selection: ArrayList<SelectableFile>) {

    }

    override fun onItemDeselected(file: SelectableFile) {

    }

    override fun onClear() {
    }

    override fun isBusy(): Boolean {
        return false
    }

    override fun onRefresh() {
    }
}
