package com.brarazo.mediapicker.presentation.activity

import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import unnamed.ActivityDataSource
import unnamed.BaseFragment
import unnamed.MediaPickerInterface
import unnamed.MediaType
import unnamed.NcActivityFilePickerBinding
import unnamed.NcItemSelectedFilesThumbBinding
import unnamed.SelectableFile
import unnamed.ViewCallbackHandler

/**
 * The multi-file picker screen. The device's files of getMediaType() are listed (the picker list,
 * BaseFragment, fed through ActivityDataSource); chosen files gather in the selection bar below,
 * and Next hands them to onMediaSelected.
 */
abstract class MediaFilePickerActivity : AppCompatActivity(), MediaPickerInterface {

    lateinit var binding: NcActivityFilePickerBinding

    /** The thumbnails of the chosen files in the selection bar. */
    val adapter = SelectedFilesAdapter()

    private val selectedMedia = MutableLiveData<List<SelectableFile>>(emptyList())

    /** The system's file chooser; its answer goes to handlePickedUri. */
    private val chooser = registerForActivityResult(
        ActivityResultContracts.GetContent(),
        ViewCallbackHandler(0, this)
    )

    /** Called with the chosen files when Next is tapped. */
    abstract fun onMediaSelected(list: List<SelectableFile>?)

    abstract fun getMediaType(): MediaType

    fun getSelectedMedia(): LiveData<List<SelectableFile>> = selectedMedia

    /** Adds the file to the selection unless it is there already. */
    open fun selectMedia(imageModel: SelectableFile) {
        val current = selectedMedia.value.orEmpty()
        if (current.none { it.uri == imageModel.uri }) {
            selectedMedia.value = current + imageModel
        }
    }

    /** Adds each file that is not chosen yet. */
    open fun selectMediaList(list: ArrayList<SelectableFile>) {
        val current = selectedMedia.value.orEmpty()
        selectedMedia.value = current + list.filter { file -> current.none { it.uri == file.uri } }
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

    override fun onBackPress() = finish()

    fun deselectMedia(file: SelectableFile) {
        selectedMedia.value = selectedMedia.value.orEmpty().filter { it.uri != file.uri }
    }

    fun clearSelection() {
        selectedMedia.value = emptyList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FilePickerInflater(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.selectedFilesList.adapter = adapter
        binding.clearBtn.setOnClickListener { clearSelection() }
        binding.nextBtn.setOnClickListener { onMediaSelected(selectedMedia.value) }
        selectedMedia.observe(this, SelectedFilesObserver(this))
        if (savedInstanceState == null) {
            val list = BaseFragment()
            list.dataSource = ActivityDataSource(this)
            supportFragmentManager.beginTransaction()
                .add(binding.fragmentContainer.id, list, "MediaListFragment")
                .commit()
        }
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
