package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The media picker's file list: the device's files of one media type (argument MEDIA_TYPE) from
 * MediaStore, as a grid or a list, sorted as the picker's shared state says
 * (MediaSelectionViewModel). A tap goes to the host (the activity or parent fragment, an
 * AdapterCallback), which keeps the selection; the check icons follow that selection.
 *
 * Its observers are the hubs' default branches: files -> CallbackDispatcher4, layout ->
 * UiResultConsumer, loading -> ChangeObserver, sort mode -> ObserverAdapter, sort direction ->
 * ViewCallbackDispatcher, selection -> TaskCallback.
 */
class MediaListFragment : BaseBindingFragment2<NcFragmentMediaListBinding>(NcFragmentMediaListBinding::inflate) {

    /** Where the list's taps go. */
    interface AdapterCallback : MediaListAdapter.Listener

    /** Told when the picker's selection changes. */
    fun interface SelectionListener {
        fun refreshSelection()
    }

    private val listViewModel: MediaListViewModel by viewModels {
        MediaListViewModelFactory(requireContext().applicationContext)
    }
    private val pickerViewModel: MediaSelectionViewModel by activityViewModels()

    private var host: AdapterCallback? = null

    /** The rows' taps, handed on to the host. */
    private val taps = object : AdapterCallback {
        override fun onItemClick(file: SelectableFile) {
            host?.onItemClick(file)
        }

        override fun onItemLongClick(file: SelectableFile) {
            host?.onItemLongClick(file)
        }
    }

    var adapter: MediaListAdapter? = null

    /** The same adapter (the layout observer's name for it). */
    val mediaAdapter: MediaListAdapter? get() = adapter

    val viewBinding: NcFragmentMediaListBinding? get() = binding

    var selectedLayout = LayoutMode.GRID

    /** Sort by title, size or date; the next load uses it. */
    var selectedSortOrder = SortOrder.BY_DATE_MODIFIED
        set(value) {
            field = value
            listViewModel.sortOrder.value = value
        }

    /** Ascending or descending; the next load uses it. */
    var sortOrder = SortOrder2.DESC
        set(value) {
            field = value
            listViewModel.secondarySortOrder.value = value
        }

    /** By default marks the listed files as chosen or not (the view model's itemList). */
    var selectionListener: SelectionListener? = SelectionListener {
        listViewModel.markSelection(pickerViewModel.selectedFiles.value.orEmpty())
    }

    /** What the search screen filters (SearchFragment). */
    val data: MediaListViewModel get() = listViewModel

    fun getViewModel(): MediaListViewModel = listViewModel

    /** Reloads the list (reload) after the sort mode changed. */
    fun getListController(): MediaListViewModel = listViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = parentFragment as? AdapterCallback ?: context as? AdapterCallback
    }

    override fun onDetach() {
        host = null
        super.onDetach()
    }

    override fun initViews() {
        val binding = binding!!
        arguments?.getString("MEDIA_TYPE")?.let { listViewModel.mediaType.value = MediaType.valueOf(it) }
        arguments?.getString("LAYOUT_MODE")?.let { selectedLayout = LayoutMode.valueOf(it) }
        // The multi-file picker lists files only: no blank-canvas cell ahead of them.
        val adapter = MediaListAdapter(pickerViewModel.selectedFiles, this, taps, false)
        adapter.layoutMode = selectedLayout
        this.adapter = adapter
        binding.recyclerView.adapter = adapter
        updateLayout(selectedLayout)
        binding.swipeRefresh.setOnRefreshListener { listViewModel.reload(true) }

        listViewModel.medias.observe(viewLifecycleOwner, CallbackDispatcher4(LIST_KIND, this))
        listViewModel.medias.observe(viewLifecycleOwner) { selectionListener?.refreshSelection() }
        listViewModel.isLoading.observe(viewLifecycleOwner, ChangeObserver(LIST_KIND, this))
        pickerViewModel.layoutMode.observe(viewLifecycleOwner, UiResultConsumer(LIST_KIND, this))
        pickerViewModel.sortMode.observe(viewLifecycleOwner, ObserverAdapter(LIST_KIND, this))
        pickerViewModel.sortDirection.observe(viewLifecycleOwner, ViewCallbackDispatcher(LIST_KIND, this))
        pickerViewModel.selectedFiles.observe(viewLifecycleOwner, TaskCallback(LIST_KIND, this))
    }

    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }

    /** Grid of GRID_COLUMNS cells, or one row per file. */
    fun updateLayout(mode: LayoutMode) {
        val recyclerView = binding?.recyclerView ?: return
        recyclerView.layoutManager = if (mode == LayoutMode.GRID) GridLayoutManager(context, GRID_COLUMNS)
        else LinearLayoutManager(context)
    }

    companion object {
        /** The kind that reaches the picker list's branch (the default one) of each hub. */
        const val LIST_KIND = -1

        const val GRID_COLUMNS = 3

        fun newInstance(mediaType: MediaType, layoutMode: LayoutMode) = MediaListFragment().apply {
            arguments = android.os.Bundle().apply {
                putString("MEDIA_TYPE", mediaType.name)
                putString("LAYOUT_MODE", layoutMode.name)
            }
        }
    }
}

/** The list's view model (the selection observer reads it under this name). */
val MediaListFragment.viewModel: MediaListViewModel get() = getViewModel()

// The hubs' names for the picker list.
typealias MediaPickerFragment = MediaListFragment
typealias RecyclerFragment = MediaListFragment
typealias SelectFragment = MediaListFragment
typealias SortSheetFragment = MediaListFragment
typealias SortOrderFragment = MediaListFragment
typealias MediaPickerBinding = NcFragmentMediaListBinding
typealias RecyclerBinding = NcFragmentMediaListBinding
