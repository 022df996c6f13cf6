package unnamed

import androidx.lifecycle.LiveData

/**
 * What the in-app picker (BaseFragment) lists and where its picks go. The picker reads the media
 * type, sort and layout when it loads, and reports every pick, unpick and selection change back
 * here; onDone closes it.
 */
interface MediaDataSource {
    /** True while the source is still preparing; the picker shows its progress meanwhile. */
    fun isBusy(): Boolean

    /** The picker is closed (its close button, or Back when it handles Back itself). */
    fun onDone()

    /** The files already chosen; the picker marks them as selected. */
    fun getItems(): LiveData<List<SelectableFile>>

    fun getMediaType(): MediaType

    fun getSortType(): SortOrder

    fun getSortDirection(): SortOrder2

    fun getLayoutType(): LayoutMode

    /** True if the list may grow past the first page. */
    fun canLoadMore(): Boolean

    /** False makes the list view-only: taps pick nothing. */
    fun canSelect(): Boolean

    /** True lets a tap toggle a file in and out of the selection instead of picking one. */
    fun isMultiSelect(): Boolean

    fun isSelectionLimited(): Boolean

    /** The list was (re)loaded. */
    fun onRefresh()

    /** The selection was cleared. */
    fun onClear()

    fun onSelectionChanged(selection: ArrayList<SelectableFile>)

    /** The selection was rebuilt from getItems() after a reload. */
    fun onSelectionRestored(selection: ArrayList<SelectableFile>)

    fun onItemSelected(file: SelectableFile)

    fun onItemDeselected(file: SelectableFile)
}
