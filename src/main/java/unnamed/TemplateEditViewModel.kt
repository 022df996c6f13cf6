package unnamed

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
        TEMPLATE_BACKGROUND_BITMAP_PARSE_ERROR
    }

    var previousBitmap: Bitmap? = null
    var bitmapLoader: BitmapLoader? = null
    var isSavePending = false
    var currentName: String = ""
    
    val mainBitmap = MutableValue<Bitmap?>()
    val frameBitmap = MutableValue<Bitmap?>()
    val backgroundBitmap = MutableLiveData<Bitmap?>()
    val loadState = MutableValue(EditState.IDLE)
    
    var maxSize = 1920
    
    val selectedIds = LinkedHashSet<Any>()
    val removedIds = LinkedHashSet<Any>()
    val isLoading2 = MutableValue(false)
    val isMainBitmapBusy = MutableValue(false)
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
        onStateChangeListener = object : OnStateChangeListener {
            override fun onStateChanged(mainBusy: Boolean, backgroundBusy: Boolean) {
                isMainBitmapBusy.postValue(mainBusy)
                isBackgroundBusy.postValue(backgroundBusy)
            }
        },
        bitmapListener = object : BitmapCallback4 {
            override fun onBitmapReady(bitmap: Bitmap?) {
                setLoading(false)
                if (bitmap != null) {
                    // Bitmaps that come back from the history are applied without being pushed
                    // again, so an undo result is not recorded as a new step.
                    changeMainBitmap(bitmap, pushHistory = false)
                }
            }
        },
        onStroreItems = object : ItemMapRegistrar {
            override fun <T> register(map: LinkedHashMap<Int, T>?) where T : SingletonSupplier {
                // as? checks only that this is a LinkedHashMap, because the element types are
                // erased; a null map posts null.
                val casted = map as? LinkedHashMap<Int, TextItem>

                frameMap.postValue(casted)

                hideLoading()
            }
        },
        onLayerItems = object : ItemsListener {
            override fun <T> onItemsLoaded(items: LinkedHashMap<Int, T>?) where T : SingletonSupplier {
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
