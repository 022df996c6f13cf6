package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Stack

/**
 * Holds the editing state for one template: the current bitmaps, the loaded item maps and the undo
 * and redo stacks.
 */
class TemplateEditViewModel(
    val template: TemplateModel
) : ToggleViewModel<String>() {

    enum class EditState {
        IDLE,
        JSON_LOAD_SUCCESS,
        JSON_LOAD_ERROR,
        SELECTED_IMAGE_BITMAP_PARSE_SUCCESS,
        SELECTED_IMAGE_BITMAP_PARSE_ERROR,
        TEMPLATE_FRAME_BITMAP_PARSE_SUCCESS,
        TEMPLATE_FRAME_BITMAP_PARSE_ERROR,
        TEMPLATE_BACKGROUND_BITMAP_PARSE_SUCCESS,
        TEMPLATE_BACKGROUND_BITMAP_PARSE_ERROR;

        /**
         * The states under the names the editor's observer (OnChangedObserver kind 15) uses: READY
         * once the last of the template's bitmaps is in, the four errors of the loading steps.
         */
        companion object {
            val READY = TEMPLATE_BACKGROUND_BITMAP_PARSE_SUCCESS
            val READ_ERROR = JSON_LOAD_ERROR
            val DECODE_ERROR = SELECTED_IMAGE_BITMAP_PARSE_ERROR
            val SIZE_ERROR = TEMPLATE_FRAME_BITMAP_PARSE_ERROR
            val PROCESS_ERROR = TEMPLATE_BACKGROUND_BITMAP_PARSE_ERROR
        }
    }

    var previousBitmap: Bitmap? = null
    var bitmapLoader: TemplateInfo? = null
    var isSavePending = false
    var currentName: String = ""
    
    val mainBitmap = MutableValue<Bitmap?>()
    val frameBitmap = MutableValue<Bitmap?>()
    val backgroundBitmap = MutableLiveData<Bitmap?>()
    val loadState = MutableValue(EditState.IDLE)
    
    var maxSize = 1920
    
    val selectedIds = LinkedHashSet<Int>()
    val removedIds = LinkedHashSet<Int>()
    @JvmField
    val isLoading2 = MutableValue(false)
    @JvmField
    val isMainBitmapBusy = MutableValue(false)
    @JvmField
    val isBackgroundBusy = MutableValue(false)
    
    val frameMap: MutableValue<LinkedHashMap<Int, TextItem>?> = MutableValue()
    val layerMap: MutableValue<LinkedHashMap<Int, StickerItem>?> = MutableValue()

    val undoStack = Stack<ImageProcessor>()
    val redoStack = Stack<ImageProcessor>()
    val undoHistory = Stack<RemoteStatModel>()
    val redoHistory = Stack<RemoteStatModel>()

    init {
        // allocated but never kept
        ArrayList<Any>()
    }

    val items = ArrayList<Any>()
    val layers = ArrayList<Any>()

    val bitmapProcessor = EditHistory(
        historyListener = object : OnStateChangeListener {
            override fun onStateChanged(mainBusy: Boolean, backgroundBusy: Boolean) {
                isMainBitmapBusy.postValue(mainBusy)
                isBackgroundBusy.postValue(backgroundBusy)
            }
        },
        bitmapConsumer = object : BitmapCallback4 {
            override fun onBitmapReady(bitmap: Bitmap?) {
                setLoading(false)
                if (bitmap != null) {
                    // Bitmaps that come back from the history are applied without being pushed
                    // again, so an undo result is not recorded as a new step.
                    changeMainBitmap(bitmap, pushHistory = false)
                }
            }
        },
        layerStore = object : ItemMapRegistrar {
            override fun <T> register(map: LinkedHashMap<Int, T>) where T : SingletonSupplier {
                // as? checks only that this is a LinkedHashMap, because the element types are
                // erased; a null map posts null.
                val casted = map as? LinkedHashMap<Int, TextItem>

                frameMap.postValue(casted)

                hideLoading()
            }
        },
        maskStore = object : ItemsListener {
            override fun <T> onItemsLoaded(items: LinkedHashMap<Int, T>) where T : SingletonSupplier {
                val casted = items as? LinkedHashMap<Int, StickerItem>

                layerMap.postValue(casted)

                hideLoading()
            }
        }
    )

    /**
     * Releases the steps the history processor has stored along with this view model.
     */
    override fun onCleared() {
        bitmapProcessor.clearHistory()
    }

    fun changeMainBitmap(bitmap: Bitmap?, pushHistory: Boolean) {
        bitmap ?: return

        // The previous bitmap is recorded, and a new one posted, only when the incoming bitmap
        // differs from the current one.
        if (mainBitmap.getValue() == null || mainBitmap.getValue() != bitmap) {
            previousBitmap = mainBitmap.getValue()
            mainBitmap.postValue(bitmap)
        }

        if (pushHistory) {
            // The history push runs on the IO dispatcher, so storing the step stays off the main
            // thread.
            viewModelScope.launch(Dispatchers.IO) {
                bitmapProcessor.pushBitmapStep(bitmap)
            }
        }
    }

    /**
     * For example, category "nature", id 42 and version 3 give "<basePath>/nature/42_3".
     */
    fun buildTemplatePath(): String =
        "${TemplateLoader.basePath}/${template.category}/${template.id}_${template.version}"

    /** The load state under the name the editor observes. */
    val templateState get() = loadState

    /** The photo being edited, under the name the editor's bitmap observer reads. */
    val currentBitmap get() = mainBitmap

    /** Posted true each time the shown photo was replaced by an edited one. */
    val isBitmapUpdated = MutableLiveData(false)

    /** True while the template loads (the binding shows the progress bar while both are true). */
    @JvmField
    val isProcessing = MutableLiveData(false)

    /** True while the editor is busy with a tool or the template's loading. */
    val progressState get() = isLoading

    /** True from the start of a save's composition until it went to the save screen. */
    val exportState = MutableLiveData(false)

    /** The EXIF rotation of the frame file, as it was decoded. */
    var frameRotation = 0

    fun startDebounce() = startDebounce(this)

    fun setBusy(busy: Boolean) = setLoading(busy)

    /** The template's folder (its info.json and images). */
    fun templateDirectory(): String = buildTemplatePath()

    /**
     * Reads the template (info.json), then the photo, the frame and the background, one after the
     * other (loadTemplateJson and the parse jobs); loadState tells each step.
     */
    fun loadTemplate(context: Context) {
        isProcessing.postValue(true)
        isLoading2.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            loadTemplateJson(this@TemplateEditViewModel, context)
        }
    }

    /** Ends the loading of the template, whether it worked or not. */
    fun onTemplateLoaded() {
        isProcessing.postValue(false)
        isLoading2.postValue(false)
    }

    /** Forgets the template's info after a failed load. */
    fun clearTemplateState() {
        bitmapLoader = null
        onTemplateLoaded()
    }

    fun clearMainBitmap() {
        previousBitmap = null
        mainBitmap.postValue(null)
        onTemplateLoaded()
    }

    fun onFrameBitmapParseFailed() {
        frameBitmap.postValue(null)
        onTemplateLoaded()
    }

    /**
     * The photo's own steps that the save must replay before the template step. Each step of the
     * undo stack is already drawn into mainBitmap (changeMainBitmap), which is the bitmap the save
     * gets, so none is replayed.
     */
    fun buildOrderedEffectsList(): List<ImageProcessor> = ArrayList()

    /** The ids of the stickers placed (their pack item ids). */
    fun collectUsedStickerIds(bank: LinkedHashMap<Int, StickerItem>): LinkedHashSet<Int> {
        val ids = LinkedHashSet<Int>()
        for (item in bank.values) ids.add(item.index)
        return ids
    }

    /** The ids of the fonts of the texts placed; -1 for the built-in font. */
    fun collectUsedFontIds(bank: LinkedHashMap<Int, TextItem>): LinkedHashSet<Int> {
        val ids = LinkedHashSet<Int>()
        for (item in bank.values) ids.add(item.layerIndex)
        return ids
    }

    /** Keeps usage entries of this composition (pushed when a save or an exit reports them). */
    fun pushUsageEntry(entries: ArrayList<RemoteStatModel>) {
        undoHistory.addAll(entries)
    }

    /** Forgets the composition's history once it went to the save screen. */
    fun clearCompositionState() {
        undoHistory.clear()
        redoHistory.clear()
        undoStack.clear()
        redoStack.clear()
    }

    /** Leaving the editor: the history steps and their files go. */
    fun releaseResources(context: Context) {
        clearCompositionState()
        bitmapProcessor.clearHistory()
    }

    companion object {
        /**
         * Sets isSavePending for 500 ms, then clears it on the IO dispatcher.
         */
        fun startDebounce(viewModel: TemplateEditViewModel) {
            viewModel.isSavePending = true
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                delay(500L)
                viewModel.isSavePending = false
            }
        }
    }
}
