package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 * Editing view model. mainBitmap is the image being edited; previousBitmap keeps the one it last
 * replaced.
 */
class EditImageViewModel : LoadingViewModel<String>() {
    var previousBitmap: Bitmap? = null
    val isLoading = MutableLiveData<Boolean>(false)
    val isPngFormat = MutableValue<Boolean>(false)
    val isEnabled = MutableValue<Boolean>(true)
    // True for a user with the pro features (the filter module's host reports it).
    val isFeatureAvailable = MutableLiveData<Boolean>(FilterModuleLoader.isFilterReady())
    val isSaving = MutableLiveData<Boolean>(false)
    val isExporting = MutableValue<Boolean>(false)
    val canUndo = MutableValue<Boolean>(false)
    val canRedo = MutableValue<Boolean>(false)
    val frameMap = MutableLiveData<LinkedHashMap<Int, ArtTextRenderer>>()
    val overlayMap = MutableLiveData<LinkedHashMap<Int, OverlayModel>>()
    val selectedIds = LinkedHashSet<Int>()
    val removedIds = LinkedHashSet<Int>()
    val bitmapProcessor: EditHistory
    val progress = MutableLiveData<Int>()
    val mainBitmap = MutableValue<Bitmap>()
    val imagePath = MutableValue<String?>()
    var maxDimension = 1920
    /**
     * The screen the editor was opened for (e.g. "GpuFilterScreen"), or the editor's own tag.
     */
    var featureName: String? = null
    /**
     * True while the photo as it is has been exported; the next edit clears it.
     */
    var isSaved = false

    /*
     * The names the editor's set-up (DelegatingCallback kind 3) observes: the busy state, and the
     * text and sticker layers that the history restores on undo and redo.
     */
    val uiState get() = loadingState
    /** The export size offered when the shared view model has none (the export click's name). */
    val defaultMaxSize get() = maxDimension
    val editEvents get() = frameMap
    val saveState get() = overlayMap

    init {
        bitmapProcessor = EditHistory(
            object : OnStateChangeListener {
                // The first flag feeds canUndo and the second feeds canRedo. postValue lets the
                // history report from any thread.
                override fun onStateChanged(undoAvailable: Boolean, redoAvailable: Boolean) {
                    canUndo.postValue(undoAvailable)
                    canRedo.postValue(redoAvailable)
                }
            },
            object : BitmapCallback4 {
                override fun onBitmapReady(bitmap: Bitmap?) {
                    // Loading is cleared even when no bitmap comes back, so the screen never stays
                    // busy.
                    loadingState.postValue(false)
                    if (bitmap != null) {
                        // Passing false stops a bitmap restored from history from being pushed
                        // back as a new step.
                        changeMainBitmap(bitmap, false)
                    }
                }
            },
            object : ItemMapRegistrar {
                @Suppress("UNCHECKED_CAST")
                override fun <T : SingletonSupplier> register(map: LinkedHashMap<Int, T>) {
                    frameMap.postValue(map as LinkedHashMap<Int, ArtTextRenderer>)
                    loadingState.postValue(false)
                }
            },
            object : ItemsListener {
                @Suppress("UNCHECKED_CAST")
                override fun <T : SingletonSupplier> onItemsLoaded(map: LinkedHashMap<Int, T>) {
                    overlayMap.postValue(map as LinkedHashMap<Int, OverlayModel>)
                    loadingState.postValue(false)
                }
            }
        )
    }

    fun changeMainBitmap(bitmap: Bitmap?, save: Boolean) {
        val bmp = bitmap ?: return
        // previousBitmap only moves when the incoming bitmap differs from the current one. Setting
        // the same bitmap again keeps the older previousBitmap.
        if (mainBitmap.getValue() == null || mainBitmap.getValue() != bmp) {
            previousBitmap = mainBitmap.getValue()
            mainBitmap.setValue(bmp)
        }
        if (save) {
            isSaved = false
            // The history step is recorded in a coroutine. The caller gets the new bitmap at once,
            // before the push finishes.
            viewModelScope.launch(Dispatchers.IO) {
                bitmapProcessor.pushBitmapStep(bmp)
            }
        }
    }

    /**
     * saved is the shared view model's savedState; null counts as not saved.
     */
    fun updateSavedState(saved: Boolean?) {
        isSaved = saved == true
    }

    fun checkIsPng(path: String?) {
        // Any case-sensitive "png" anywhere in the path counts. A null path gives false.
        isPngFormat.postValue(path?.contains("png") == true)
    }

    fun clearAll(context: Context) {
        mainBitmap.getValue()?.recycle()
        // The history's step files go on IO.
        viewModelScope.launch(Dispatchers.IO) {
            File(bitmapProcessor.cacheDirectory).listFiles()?.forEach { it.delete() }
        }
        // An eviction failure is ignored so the history below is still cleared.
        try {
            BitmapCache.memoryCache.evictAll()
        } catch (e: Exception) {
            // ignore
        }
        bitmapProcessor.clearHistory()
    }

    override fun onCleared() {
        bitmapProcessor.clearHistory()
    }

}
