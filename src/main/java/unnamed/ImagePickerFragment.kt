/*
 * Image picker screen that lets one image be chosen and hands its uri back. onStart registers a
 * fresh back callback each time. onAttach installs a fixed data source: images in a grid, single
 * selection, sorted by date modified in descending order, with no items of its own and no paging.
 * Picking an item passes its uri to callback and pops the parent back stack.
 */
package unnamed

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class ImagePickerFragment : BaseFragment() {

    var callback: StringCallback? = null

    private var backCallback: PhotoCollageBackCallback? = null

    override fun onStart() {
        super.onStart()
        try {
            // Removing the previous callback first keeps repeated onStart calls from stacking
            // callbacks on the dispatcher.
            backCallback?.remove()
            val newCallback = PhotoCollageBackCallback(this@ImagePickerFragment)
            backCallback = newCallback
            // Registered with this fragment as lifecycle owner, so the dispatcher drops it when
            // the fragment is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(
                this,
                newCallback
            )
        } catch (e: Exception) {
            // Any failure here, such as requireActivity throwing when the fragment is not
            // attached, is only logged.
            Log.d("backPRessedError", "initBackPressed: ${e.message}")
        }

    }

    companion object {
        const val INITIAL_INDEX: Int = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        dataSource = object : MediaDataSource {

            override fun getMediaType(): MediaType {
                return MediaType.IMAGE
            }

            override fun getLayoutType(): LayoutMode {
                return LayoutMode.GRID
            }

            override fun canSelect(): Boolean {
                return true
            }

            override fun isMultiSelect(): Boolean {
                return false
            }

            // Returns a new empty list on each call, so this source supplies no items itself.
            override fun getItems(): LiveData<List<SelectableFile>> {
                return MutableLiveData<List<SelectableFile>>(ArrayList())
            }

            override fun onSelectionRestored(selection: ArrayList<SelectableFile>) {

            }

            override fun isBusy(): Boolean {
                return false
            }

            override fun canLoadMore(): Boolean {
                return false
            }

            override fun isSelectionLimited(): Boolean {
                return false
            }

            override fun getSortType(): SortOrder {
                return SortOrder.BY_DATE_MODIFIED
            }

            override fun getSortDirection(): SortOrder2 {
                return SortOrder2.DESC
            }

            override fun onSelectionChanged(selection: ArrayList<SelectableFile>) {

            }

            override fun onRefresh() {

            }

            override fun onDone() {

            }

            override fun onClear() {

            }

            override fun onItemSelected(selectableFile: SelectableFile) {
                Log.d(
                    "ImagePickerFragment",
                    "addToSelection: ${selectableFile.toString()} $callback"
                )
                // With a null callback the selection is dropped, but the screen still pops.
                callback?.onPathSelected(selectableFile.uri)
                val fragmentManager = parentFragmentManager
                // popBackStackImmediate can throw if the state is already saved; that exception is
                // swallowed.
                try {
                    fragmentManager.popBackStackImmediate()
                } catch (e: Exception) {
                }
            }

            override fun onItemDeselected(selectableFile: SelectableFile) {

            }
        }
    }
}
