package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The picker list's state (MediaListFragment): which media type, folder and sort to list, the files
 * found (mediaList; medias is what the list shows, after a search filter) and whether a load is
 * running. The loads run LoadMediasContinuation off the main thread. Built by
 * MediaListViewModelFactory.
 */
class MediaListViewModel(
    val mediaLoader: GetMediaUseCase,
    val foldersLoader: GetFoldersUseCase,
    val imageLoader: GetFolderMediaUseCase
) : ViewModel() {

    /** Videos load through the same repository as audio. */
    val videoLoader: GetMediaUseCase get() = mediaLoader

    val mediaType = MutableLiveData<MediaType>()

    /** Sort by title, size or date. */
    val sortOrder = MutableLiveData(SortOrder.BY_DATE_MODIFIED)

    /** Ascending or descending. */
    val secondarySortOrder = MutableLiveData(SortOrder2.DESC)

    /** The folder (bucket name) to list; null lists every folder. */
    var folder: String? = null

    /** Every file of the last load. */
    var mediaList: List<Model?> = emptyList()

    /** The files the list shows. */
    val medias = MutableLiveData<List<Model?>>()

    val isLoading = MutableLiveData(false)

    /** The listed files with their chosen marks (see markSelection). */
    val itemList = MutableLiveData<List<SelectableFile>>(emptyList())

    private var loadJob: Job? = null
    private var query: String? = null

    /**
     * Lists the files again with the current type, folder and sort; a running load is dropped.
     */
    fun reload(showLoading: Boolean) {
        if (showLoading) isLoading.value = true
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            LoadMediasContinuation(this@MediaListViewModel).invokeSuspend()
            // A search typed meanwhile still applies to the new files.
            query?.let { launch(Dispatchers.Main) { filter(it) } }
        }
    }

    /** The same as reload (the sort direction changed). */
    fun update(showLoading: Boolean) = reload(showLoading)

    /**
     * Shows only the files whose title holds the query (any case); an empty or null query shows
     * every file again. Runs on the main thread.
     */
    fun filter(query: String?) {
        this.query = query?.takeIf { it.isNotEmpty() }
        val text = this.query
        medias.value = if (text == null) mediaList
        else mediaList.filter { it != null && it.title.contains(text, ignoreCase = true) }
    }

    /** Marks each listed file as chosen or not, by the picker's selection. */
    fun markSelection(chosen: List<SelectableFile>) {
        val files = mediaList.filterNotNull()
        files.forEach { file -> file.selected = chosen.any { it.uri == file.uri } }
        itemList.value = files
    }
}

/** The picker list's row model. */
typealias Model = SelectableFile
