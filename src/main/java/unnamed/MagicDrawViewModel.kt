package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import com.welvaria.photoeditor.retrofitUtils.data.MagicDrawRemote
import com.welvaria.photoeditor.retrofitUtils.helper.PhotoEditorDatabase
import java.io.File

class MagicDrawViewModel : ViewModel() {
    val selectedIndex: MutableValue<Int> = MutableValue()

    val isProgressVisible: MutableValue<Boolean> = MutableValue(false)

    val isEmptyVisible: MutableValue<Boolean> = MutableValue(false)

    val brushBitmap: MutableValue<Bitmap> = MutableValue()

    val eraserBitmap: MutableValue<Bitmap> = MutableValue()

    val isLoading: MutableValue<Boolean> = MutableValue()

    val isDownloading: MutableValue<Boolean> = MutableValue(false)

    /**
     * The color used for drawing (the "stroke" color).
     */
    val primaryColor: MutableValue<Int> =
        MutableValue(
            Color.RED,
        )

    val secondaryColor: MutableValue<Int> =
        MutableLiveData(
            Color.BLUE,
        )

    /**
     * The current state of the drawing process.
     */
    var drawingState: DrawingPhase = DrawingPhase.DRAWING_END

    val isSelectable: MutableValue<Boolean> = MutableValue(false)

    val itemList: MutableValue<List<DrawModel>> = MutableValue()
    var lastSelectedItem: DrawModel? = null
    var currentItem: DrawModel? = null
    val selectedItemLiveData: MutableValue<DrawModel> = MutableValue()
    val isReady: MutableValue<Boolean> = MutableValue()

    /** True while the eraser is the tool; the screen's eraser observer switches the paint view. */
    val isErasing: MutableLiveData<Boolean> = MutableLiveData(false)

    /** The id of the tool button last chosen (the eraser button when erasing). */
    val selectedToolId: MutableLiveData<Int> = MutableLiveData()

    val colorPickerVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    /** Set when done is pressed, so that further taps do nothing while the drawing is merged. */
    val isSaving: MutableLiveData<Boolean> = MutableLiveData(false)

    /** The photo to draw on; the screen shows it and fits the paint view to it. */
    fun setBrushItemLiveData(bitmap: Bitmap?) {
        brushBitmap.value = bitmap
    }

    /** Fills itemList with the three built-in brushes and the downloaded magic brushes. */
    fun fetchItemsList10(activity: Activity) {
        viewModelScope.launch {
            loadBrushList(activity)
        }
    }

    /** Undo is possible (more than the first, blank state is saved). */
    fun setProgressVisible(isVisible: Boolean) {
        isProgressVisible.value = isVisible
    }

    /** Redo is possible. */
    fun setEmptyVisible(isVisible: Boolean) {
        isEmptyVisible.value = isVisible
    }

    /**
     * Merges the strokes into the photo off the main thread; the callback gets the merged photo
     * on the main thread.
     */
    fun saveDrawing(task: SaveImageCoroutine6, callback: BitmapLoadedCallback2) {
        viewModelScope.launch {
            ioThenMain({ task.invokeSuspend() }, { bitmap -> bitmap?.let { callback.invoke(it) } })
        }
    }

    /**
     * Reads every stored drawing; its modelId is index + 4, after the three built-in brushes (1 to
     * 3), so the first drawing gets 4.
     */
    suspend fun loadMagicItems(context: Activity): ArrayList<DrawModel> {
        val drawingDao = PhotoEditorDatabase.DatabaseProvider.getDatabase(context).getDrawingDao()
        val drawingList: List<MagicDrawRemote> = drawingDao.getMagicDraws()
        val list = ArrayList<DrawModel>()
        drawingList.forEachIndexed { index, drawPathRemote ->
            val isPro = drawPathRemote.is_pro && AppConfig.isProContentLocked()
            // A row missing any of the four stroke and opacity fields is skipped, and the rest of
            // the list still loads. Missing spacing defaults to 1.2. A null assets_zip becomes
            // the text "null" in downloadUrl.
            list.add(
                DrawModel(
                    remoteId = drawPathRemote.id,
                    modelId = index + 4,
                    modelName = drawPathRemote.name,
                    thumbnail = drawPathRemote.thumbnail,
                    thumbLoc = "magic/${drawPathRemote.id}/thumb",
                    active = false,
                    showDownloadIcon =
                        isNotDownloaded(
                            "magic/${drawPathRemote.id}",
                        ),
                    type = EffectType.BRUSH_BITMAP,
                    location = "magic/${drawPathRemote.id}",
                    assetLocation = "${drawPathRemote.assets_zip}",
                    numOfImg = drawPathRemote.num_of_image,
                    isPro = drawPathRemote.is_pro,
                    showPro = isPro,
                    version = drawPathRemote.version,
                    maxStrokeSize = drawPathRemote.max_stroke_size ?: return@forEachIndexed,
                    minStrokeSize = drawPathRemote.min_stroke_size ?: return@forEachIndexed,
                    defaultStrokeSize = drawPathRemote.default_stroke_size ?: return@forEachIndexed,
                    defaultOpacitySize = drawPathRemote.default_opacity_size ?: return@forEachIndexed,
                    spacing = drawPathRemote.spacing ?: 1.2f,
                    isNew =
                        TagPreferenceHelper
                            .isNewUserTag(drawPathRemote.version, "MX_VERSION_MAGIC_DRAW"),
                ),
            )
        }

        return list
    }

    /**
     * Checks whether the ".zip" file of an effect is missing from the downloads directory.
     *
     * @param assetsZip The path identifier for the asset bundle.
     * @return `true` if the assets are not downloaded, `false` otherwise or if [assetsZip] is null.
     */
    fun isNotDownloaded(assetsZip: String?): Boolean {
        if (assetsZip == null) return false
        // Example: "magic/12" checks filesPath + "/magic/12.zip". Only the file's
        // presence is checked, not its contents.
        return !(File(RectUtil.filesPath + "/" + "$assetsZip.zip").exists()) // Check if the zip file exists
    }

    fun applyColors(currentColor: Int) {
        // Throws if isDownloading was set to null. While downloading, both colors turn gray.
        if (!isDownloading.value!!) {
            primaryColor.postValue(currentColor)
            secondaryColor.postValue(
                Color.parseColor("#0080ff"))
        } else {
            primaryColor.postValue(
                Color.GRAY)
            secondaryColor.postValue(Color.GRAY)
        }
    }

    /**
     * Every other item loses active and downloading. showLoader is stored as active. If no modelId
     * matches, lastSelectedItem is unchanged; with duplicate ids the last match wins.
     */
    fun selectItem(
        cm: DrawModel,
        showLoader: Boolean,
        isDownloading: Boolean,
    ) {
        // No-op while the list is unset.
        val list = itemList.value ?: return
        list.forEach { model ->
            if (cm.modelId == model.modelId) {
                model.active = showLoader
                model.downloading = isDownloading
                model.showDownloadIcon = false
                lastSelectedItem = model
            } else {
                model.active = false
                model.downloading = false
            }
        }
        itemList.value = list
    }

    fun updateOffset(
        strokeSize: Float,
        opacity: Float,
    ) {
        val list = itemList.value ?: return
        list.forEach {
            // Only active items take the new stroke size and opacity. With
            // none active, the list is reassigned unchanged.
            if (it.active) {
                it.defaultStrokeSize = strokeSize
                it.defaultOpacitySize = opacity
            }
        }
        itemList.value = list
    }
}
