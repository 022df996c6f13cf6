package unnamed

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Picker setup for a single image, newest first, in a grid with sorting on. A pick is forwarded at
 * once rather than kept.
 */
class FilePickerListener(
    private val onRefresh: ClosePickerAction,
    private val onFileSelected: FilePickReference
) : FilePickerCallbacks {
    override fun mediaType(): MediaType =
        MediaType.IMAGE

    override fun sortOrder(): SortOrder =
        SortOrder.BY_DATE_MODIFIED

    override fun sortDirection(): SortOrder2 =
        SortOrder2.DESC

    override fun layoutMode(): LayoutMode =
        LayoutMode.GRID

    override fun isMultiSelectEnabled(): Boolean =
        false

    override fun isSelectAllEnabled(): Boolean =
        false

    override fun isSortEnabled(): Boolean =
        true

    override fun isFilterEnabled(): Boolean =
        false

    /**
     * Returns a new, empty LiveData on every call.
     */
    override fun items(): LiveData<List<SelectableFile>> =
        MutableLiveData(ArrayList())

    override fun refresh() {
        onRefresh()
    }

    /**
     * Each pick goes straight out as a URI. The remove and clear callbacks have no stored
     * selection to undo.
     */
    override fun addToSelection(file: SelectableFile) {
        Log.d("FilePicker", "addToSelection: ")
        onFileSelected.invoke(file.getUri())
    }

    override fun setSelectionList(list: ArrayList<SelectableFile>) {

    }

    override fun setSelectedItems(list: ArrayList<SelectableFile>) {

    }

    override fun removeFromSelection(file: SelectableFile) {

    }

    override fun clearSelection() {
    }

    override fun canRename(): Boolean {
        return false
    }

    override fun onSelectionChanged() {
    }
}
