package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The multi-file picker's shared state (MediaFilePickerActivity and its list): the chosen files and
 * how the list is laid out and sorted (the toolbar menu changes them).
 */
class MediaSelectionViewModel : ViewModel() {
    val selectedFiles = MutableLiveData<List<SelectableFile>>(emptyList())

    val layoutMode = MutableLiveData(LayoutMode.GRID)

    val sortMode = MutableLiveData(SortOrder.BY_DATE_MODIFIED)

    val sortDirection = MutableLiveData(SortOrder2.DESC)
}
