package com.brarazo.mediapicker.presentation.activity

import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welvaria.photoeditor.R
import unnamed.ClickDispatcher
import unnamed.ClickDispatcher2
import unnamed.ClickDispatcher3
import unnamed.LayoutMode
import unnamed.MediaListFragment
import unnamed.MediaPickerInterface
import unnamed.MediaSelectionViewModel
import unnamed.MediaType
import unnamed.NcActivityFilePickerBinding
import unnamed.NcItemSelectedFilesThumbBinding
import unnamed.SearchFragment
import unnamed.SearchProvider
import unnamed.SelectableFile
import unnamed.SortOrder
import unnamed.SortOrder2
import unnamed.ViewCallbackHandler

/**
 * The multi-file picker screen. The device's files of getMediaType() are listed (MediaListFragment);
 * a tap adds a file to the selection or takes it out, chosen files gather in the selection bar
 * below, and Next hands them to onMediaSelected. The toolbar menu searches the list by name and
 * switches its layout and sort.
 */
abstract class MediaFilePickerActivity : AppCompatActivity(), MediaPickerInterface,
    MediaListFragment.AdapterCallback, SearchProvider {

    lateinit var binding: NcActivityFilePickerBinding

    /** The selection and the list's layout and sort, shared with the list. */
    val viewModel: MediaSelectionViewModel by ViewModelLazy(
        MediaSelectionViewModel::class, ViewModelStoreGetter(this), DefaultViewModelFactoryGetter(this)
    )

    /** The thumbnails of the chosen files in the selection bar. */
    val adapter = SelectedFilesAdapter()

    /** Back closes the search first. */
    private val closeSearchCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = closeSearch()
    }

    /** The system's file chooser; its answer goes to handlePickedUri. */
    private val chooser = registerForActivityResult(
        ActivityResultContracts.GetContent(),
        ViewCallbackHandler(0, this)
    )

    /** Called with the chosen files when Next is tapped. */
    abstract fun onMediaSelected(list: List<SelectableFile>?)

    abstract fun getMediaType(): MediaType

    fun getSelectedMedia(): LiveData<List<SelectableFile>> = viewModel.selectedFiles

    /** Adds the file to the selection unless it is there already. */
    open fun selectMedia(imageModel: SelectableFile) {
        val current = viewModel.selectedFiles.value.orEmpty()
        if (current.none { it.uri == imageModel.uri }) {
            viewModel.selectedFiles.value = current + imageModel
        }
    }

    /** Adds each file that is not chosen yet. */
    open fun selectMediaList(list: ArrayList<SelectableFile>) {
        val current = viewModel.selectedFiles.value.orEmpty()
        viewModel.selectedFiles.value = current + list.filter { file -> current.none { it.uri == file.uri } }
    }

    /**
     * A file picked in the system's own picker (the browse option) joins the selection.
     */
    fun handlePickedUri(uri: Uri?) {
        if (uri == null) return
        selectMedia(SelectableFile(uri.lastPathSegment ?: uri.toString(), uri.toString(), 0L, null))
    }

    override fun openChooser() {
        chooser.launch(
            when (getMediaType()) {
                MediaType.IMAGE -> "image/*"
                MediaType.VIDEO -> "video/*"
                MediaType.AUDIO -> "audio/*"
            }
        )
    }

    /** The search's back button: closes the search, or the picker when no search is open. */
    override fun onBackPress() = onBackPressedDispatcher.onBackPressed()

    fun deselectMedia(file: SelectableFile) {
        viewModel.selectedFiles.value = viewModel.selectedFiles.value.orEmpty().filter { it.uri != file.uri }
    }

    fun clearSelection() {
        viewModel.selectedFiles.value = emptyList()
    }

    /** A tap on a listed file chooses it, or takes it out of the selection when chosen already. */
    override fun onItemClick(file: SelectableFile) {
        if (viewModel.selectedFiles.value.orEmpty().any { it.uri == file.uri }) deselectMedia(file)
        else selectMedia(file)
    }

    override fun onItemLongClick(file: SelectableFile) = onItemClick(file)

    /** One list: the search filters it. */
    override fun getCurrentItem() = 0

    override fun getSearchProviders(): List<MediaListFragment> =
        listOfNotNull(supportFragmentManager.findFragmentByTag(LIST_TAG) as? MediaListFragment)

    /** The search field over the list. */
    fun openSearch() {
        if (supportFragmentManager.findFragmentByTag(SEARCH_TAG) != null) return
        binding.searchViewContainer.isVisible = true
        supportFragmentManager.beginTransaction()
            .add(binding.searchViewContainer.id, SearchFragment(), SEARCH_TAG)
            .commit()
        closeSearchCallback.isEnabled = true
    }

    /** Takes the search field away and lists every file again. */
    fun closeSearch() {
        val search = supportFragmentManager.findFragmentByTag(SEARCH_TAG) ?: return
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(binding.root.windowToken, 0)
        supportFragmentManager.beginTransaction().remove(search).commit()
        binding.searchViewContainer.isVisible = false
        closeSearchCallback.isEnabled = false
        getSearchProviders().forEach { it.data.filter(null) }
    }

    private fun onMenuItem(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionSearch -> openSearch()
            R.id.actionLayout -> viewModel.layoutMode.value =
                if (viewModel.layoutMode.value == LayoutMode.GRID) LayoutMode.LIST else LayoutMode.GRID
            R.id.actionSortTitle -> viewModel.sortMode.value = SortOrder.BY_TITLE
            R.id.actionSortSize -> viewModel.sortMode.value = SortOrder.BY_SIZE
            R.id.actionSortDate -> viewModel.sortMode.value = SortOrder.BY_DATE_MODIFIED
            R.id.actionSortDirection -> viewModel.sortDirection.value =
                if (viewModel.sortDirection.value == SortOrder2.DESC) SortOrder2.ASC else SortOrder2.DESC
            else -> return false
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FilePickerInflater(layoutInflater)
        setContentView(binding.root)
        // The toolbar's close, the selection bar's clear and Next: the hubs' picker branches.
        binding.toolbar.setNavigationOnClickListener(ClickDispatcher3(MediaListFragment.LIST_KIND, this))
        binding.toolbar.inflateMenu(R.menu.nc_file_picker_menu)
        binding.toolbar.setOnMenuItemClickListener { onMenuItem(it) }
        binding.selectedFilesList.adapter = adapter
        binding.clearBtn.setOnClickListener(ClickDispatcher(16, this))
        binding.nextBtn.setOnClickListener(ClickDispatcher2(MediaListFragment.LIST_KIND, this))
        viewModel.selectedFiles.observe(this, SelectedFilesObserver(this))
        onBackPressedDispatcher.addCallback(this, closeSearchCallback)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(binding.fragmentContainer.id, MediaListFragment.newInstance(getMediaType(), LayoutMode.GRID), LIST_TAG)
                .commit()
        } else {
            closeSearchCallback.isEnabled = supportFragmentManager.findFragmentByTag(SEARCH_TAG) != null
        }
    }

    companion object {
        const val LIST_TAG = "MediaListFragment"
        const val SEARCH_TAG = "SEARCH_FRAGMENT_TAG"
    }

    class ThumbHolder(val binding: NcItemSelectedFilesThumbBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The selection bar's thumbnails; the remove button takes a file out of the selection.
     */
    inner class SelectedFilesAdapter : RecyclerView.Adapter<ThumbHolder>() {
        val items = ArrayList<SelectableFile>()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ThumbHolder(SelectedThumbInflater(layoutInflater, parent, false))

        override fun onBindViewHolder(holder: ThumbHolder, position: Int) {
            val file = items[position]
            Glide.with(holder.binding.thumb).load(Uri.parse(file.uri)).centerCrop().into(holder.binding.thumb)
            holder.binding.remove.setOnClickListener { deselectMedia(file) }
        }
    }
}
