package unnamed

import android.content.Context
import android.graphics.Bitmap
import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 * Editing view model. mainBitmap is the image being edited; previousBitmap keeps the one it last
 * replaced.
 */
class EditImageViewModel : LoadingViewModel<String>() {
    var previousBitmap: Bitmap? = null
    val isLoading = MutableValue<Boolean>(false)
    val isPngFormat = MutableValue<Boolean>(false)
    val isEnabled = MutableValue<Boolean>(true)
    val isFeatureAvailable = MutableValue<Boolean>(FeatureStatus.isAvailable())
    val isSaving = MutableValue<Boolean>(false)
    val isExporting = MutableValue<Boolean>(false)
    val canUndo = MutableValue<Boolean>(false)
    val canRedo = MutableValue<Boolean>(false)
    val frameMap = MutableValue<LinkedHashMap<Int, TextItem>>()
    val overlayMap = MutableValue<LinkedHashMap<Int, StickerItem>>()
    val selectedIds = LinkedHashSet<Int>()
    val removedIds = LinkedHashSet<Int>()
    val bitmapProcessor: EditHistory
    val progress = MutableValue<Int>()
    val mainBitmap = MutableValue<Bitmap>()
    val imagePath = MutableValue<String?>()
    var maxDimension = 1920

    init {
        EditorTools()
        bitmapProcessor = EditHistory(
            object : OnStateChangeListener {
                // The first flag feeds canUndo and the second feeds canRedo. postValue lets the
                // history report from any thread.
                override fun onStateChanged(e1: Boolean, e2: Boolean) {
                    canUndo.postValue(e1)
                    canRedo.postValue(e2)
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
                override fun <T : EditItem> register(map: LinkedHashMap<Int, T>?) {
                    frameMap.postValue(map as LinkedHashMap<Int, TextItem>?)
                    loadingState.postValue(false)
                }
            },
            object : ItemsListener {
                @Suppress("UNCHECKED_CAST")
                override fun <T : EditItem> onItemsLoaded(map: LinkedHashMap<Int, T>?) {
                    overlayMap.postValue(map as LinkedHashMap<Int, StickerItem>?)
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
            // The history step is recorded in a coroutine. The caller gets the new bitmap at once,
            // before the push finishes.
            DelayKt.launch(
                ShapeMath.scope(), null, 0,
                MosaicSaveCoroutine(
                    this,
                    { _: Unit -> },
                    { bitmapProcessor.pushBitmapStep(bmp) },
                    null
                ),
                3
            )
        }
    }

    fun checkIsPng(path: String?) {
        // Any case-sensitive "png" anywhere in the path counts. A null path gives false.
        isPngFormat.postValue(path?.contains("png") == true)
    }

    fun clearAll(context: Context) {
        mainBitmap.getValue()?.recycle()
        DelayKt.launch(
            ShapeMath.scope(), null, 0, IoThenMainCoroutine(
                { _: Unit -> }, { CacheUtils.clear(context) }, null
            ), 3
        )
        // An eviction failure is ignored so the history below is still cleared.
        try {
            BitmapCache.memoryCache.evictAll()
        } catch (e: Exception) {
            // ignore
        }
        bitmapProcessor.clearHistory()
    }

    fun applyFilter(type: Int) {
        // No filter starts while loadingState is true, so loadingState must always hold a value
        // here.
        if (loadingState.getValue()!!) {
            return
        }
        val bitmap = mainBitmap.getValue()
        // A recycled bitmap, for example after clearAll, is never filtered.
        if (bitmap != null && !bitmap.isRecycled) {
            // Marks the model busy. Later applyFilter calls are ignored until loadingState is
            // false again.
            loadingState.postValue(true)
            DelayKt.launch(
                ShapeMath.scope(), null, 0,
                MosaicSaveCoroutine(
                    this,
                    FilterResultCallback(this),
                    FilterBitmapCoroutine(type, bitmap, null),
                    null
                ),
                3
            )
        }
    }

    override fun onCleared() {
        bitmapProcessor.clearHistory()
    }

}
