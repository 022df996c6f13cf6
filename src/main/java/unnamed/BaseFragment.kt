package unnamed

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welvaria.photoeditor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The in-app photo picker (tag IMAGE_PICKER_TAG). It lists the device's images from MediaStore,
 * folder by folder (first chip: every folder), and hands a tapped file to its data source, which
 * says what to list and where the pick goes. Storage access must be granted before it is shown.
 */
open class BaseFragment : Fragment() {

    /** What to list and where picks go; set before the picker is shown. */
    var dataSource: MediaDataSource? = null

    /**
     * When set, Back closes the picker through the data source (onDone), which removes it by its
     * tag, instead of going to the host's own Back.
     */
    var isPickerMode = false

    private val folders = ArrayList<FolderModel>()
    private val files = ArrayList<SelectableFile>()
    private val selection = ArrayList<SelectableFile>()

    /** The chosen folder's name; null lists every folder. */
    private var folderName: String? = null

    private var folderAdapter: FolderAdapter? = null
    private var fileAdapter: FileAdapter? = null
    private var emptyText: TextView? = null
    private var progress: ProgressBar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_media_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyText = view.findViewById(R.id.pickerEmptyText)
        progress = view.findViewById(R.id.pickerProgress)
        view.findViewById<ImageButton>(R.id.pickerCloseBtn).setOnClickListener { dataSource?.onDone() }

        folderAdapter = FolderAdapter()
        view.findViewById<RecyclerView>(R.id.folderList).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = folderAdapter
        }

        val layoutMode = dataSource?.getLayoutType() ?: LayoutMode.GRID
        fileAdapter = FileAdapter(layoutMode)
        view.findViewById<RecyclerView>(R.id.mediaList).apply {
            layoutManager = if (layoutMode == LayoutMode.GRID) GridLayoutManager(context, GRID_COLUMNS)
            else LinearLayoutManager(context)
            adapter = fileAdapter
        }

        // The files the source already holds come back marked as selected.
        dataSource?.getItems()?.observe(viewLifecycleOwner) { chosen ->
            selection.clear()
            selection.addAll(chosen)
            dataSource?.onSelectionRestored(ArrayList(selection))
            fileAdapter?.notifyDataSetChanged()
        }

        if (isPickerMode) {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                dataSource?.onDone()
            }
        }
        load()
    }

    override fun onDestroyView() {
        folderAdapter = null
        fileAdapter = null
        emptyText = null
        progress = null
        super.onDestroyView()
    }

    /**
     * Reads the folders and the chosen folder's files off the main thread, then shows them.
     */
    private fun load() {
        val source = dataSource
        val query = MediaFolderQuery(
            source?.getMediaType() ?: MediaType.IMAGE,
            folderName,
            source?.getSortType() ?: SortOrder.BY_DATE_MODIFIED,
            source?.getSortDirection() ?: SortOrder2.DESC
        )
        val repository = MediaRepository(requireContext())
        progress?.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            val requested = folderName
            val (folderResult, fileResult) = withContext(Dispatchers.IO) {
                repository.loadFolders(query) to repository.loadImages(query)
            }
            if (requested != folderName) return@launch
            folders.clear()
            if (folderResult is QueryResult.Success) folders.addAll(folderResult.data)
            files.clear()
            if (fileResult is QueryResult.Success) files.addAll(fileResult.data)
            progress?.visibility = if (dataSource?.isBusy() == true) View.VISIBLE else View.GONE
            emptyText?.visibility = if (files.isEmpty()) View.VISIBLE else View.GONE
            folderAdapter?.notifyDataSetChanged()
            fileAdapter?.notifyDataSetChanged()
            dataSource?.onRefresh()
        }
    }

    private fun onFolderChosen(name: String?) {
        if (name == folderName) return
        folderName = name
        load()
    }

    /**
     * One pick, or with multi-select a toggle in or out of the selection.
     */
    private fun onFileTapped(file: SelectableFile) {
        val source = dataSource ?: return
        if (!source.canSelect()) return
        if (source.isMultiSelect()) {
            val index = selection.indexOfFirst { it.uri == file.uri }
            if (index >= 0) {
                selection.removeAt(index)
                source.onItemDeselected(file)
            } else {
                selection.add(file)
                source.onItemSelected(file)
            }
            source.onSelectionChanged(ArrayList(selection))
            // A source that keeps the chosen files has the last word (it may refuse one).
            source.getItems().value?.let { kept ->
                selection.clear()
                selection.addAll(kept)
            }
            fileAdapter?.notifyDataSetChanged()
        } else {
            source.onItemSelected(file)
        }
    }

    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The folder chips; position 0 is "All photos".
     */
    private inner class FolderAdapter : RecyclerView.Adapter<Holder>() {
        override fun getItemCount() = folders.size + 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.media_picker_folder_item, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val chip = holder.itemView as TextView
            val folder = if (position == 0) null else folders[position - 1]
            chip.text = folder?.let { "${it.name} (${it.count})" } ?: chip.context.getString(R.string.all_photos)
            chip.isSelected = folder?.name == folderName
            chip.setOnClickListener {
                onFolderChosen(folder?.name)
                notifyDataSetChanged()
            }
        }
    }

    private inner class FileAdapter(private val layoutMode: LayoutMode) : RecyclerView.Adapter<Holder>() {
        override fun getItemCount() = files.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.media_picker_image_item, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val file = files[position]
            val thumb = holder.itemView.findViewById<ImageView>(R.id.mediaThumb)
            val title = holder.itemView.findViewById<TextView>(R.id.mediaTitle)
            title.text = file.title
            title.visibility = if (layoutMode == LayoutMode.LIST) View.VISIBLE else View.GONE
            holder.itemView.findViewById<ImageView>(R.id.mediaCheck).visibility =
                if (selection.any { it.uri == file.uri }) View.VISIBLE else View.GONE
            Glide.with(thumb).load(Uri.parse(file.uri)).centerCrop().into(thumb)
            holder.itemView.setOnClickListener { onFileTapped(file) }
        }
    }

    companion object {
        const val GRID_COLUMNS = 3
    }
}
