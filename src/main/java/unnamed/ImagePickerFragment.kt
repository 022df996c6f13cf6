package unnamed

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class ImagePickerFragment : BaseFragment() {

    var callback: StringCallback? = null

    /**
     * Registration failures are only logged, so the fragment still starts, just without this back
     * handling.
     */
    override fun onStart() {
        super.onStart()
        try {
            // With this fragment as owner, the callback is active only while it is started and is
            // removed when it is destroyed.
            mainActivity().onBackPressedDispatcher.addCallback(
                this,
                PhotoCollageBackCallback(this@ImagePickerFragment)
            )
        } catch (e: Exception) {
            Log.d("backPRessedError", "initBackPressed: ${e.message}")
        }

    }

    companion object {
        const val INITIAL_INDEX: Int = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Image-only, single-select grid, newest modified first; the file list starts empty and
        // the list and selection hooks do nothing.
        pickerSource = object : MediaPickerSource {

            override fun getMediaType(): MediaType {
                return MediaType.IMAGE
            }

            override fun getLayoutMode(): LayoutMode {
                return LayoutMode.GRID
            }

            override fun isSelectable(): Boolean {
                return true
            }

            override fun isMultiSelect(): Boolean {
                return false
            }

            override fun getFiles(): LiveData<List<SelectableFile>> {
                return MutableLiveData<List<SelectableFile>>(ArrayList())
            }

            override fun onItemsLoaded(files: ArrayList<SelectableFile>) {

            }

            override fun isRefreshing(): Boolean {
                return false
            }

            override fun isSearching(): Boolean {
                return false
            }

            override fun canSelectAll(): Boolean {
                return false
            }

            override fun getSortOrder(): SortOrder {
                return SortOrder.BY_DATE_MODIFIED
            }

            override fun getSortDirection(): SortOrder2 {
                return SortOrder2.DESC
            }

            override fun onSelectionChanged(selectedItem: ArrayList<SelectableFile>) {

            }

            override fun refresh() {

            }

            override fun onScrollEnd() {

            }

            override fun clearSearch() {

            }

            // Passes the uri on, then pops the back stack to close the picker; errors from the pop
            // are swallowed.
            override fun onSelect(selectableFile: SelectableFile) {
                Log.d(
                    "ImagePickerFragment",
                    "addToSelection: ${selectableFile.toString()} $callback"
                )
                // With no callback set, the choice is dropped but the picker still closes.
                callback?.onPathSelected(selectableFile.uri)
                val fragmentManager = parentFragmentManager
                try {
                    fragmentManager.popBackStackImmediate()
                } catch (e: Exception) {
                }
            }

            override fun onDeselect(selectableFile: SelectableFile) {

            }
        }
    }
}
