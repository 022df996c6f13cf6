package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.graphics.Bitmap
import android.graphics.Color

class EffectsViewModel2 : ViewModel() {

    val isLoading = MutableLiveData(false)
    val statusText = MutableValue("")

    val previewBitmap = MutableLiveData<Bitmap>()
    /**
     * This is the same instance as previewBitmap, so both names observe one value. canApply works
     * the same way with isApplyEnabled.
     */
    val displayBitmap: MutableValue<Bitmap> = previewBitmap

    val isApplyEnabled = MutableValue(false)
    val canApply = isApplyEnabled

    val selectedIndexLive = MutableValue(-1)
    var selectedPosition: Int = 0
    val previousIndexLive = MutableValue(-1)
    var selectedModel: BubbleTextModel? = null

    // Show blend options
    val showBlendOptions = MutableValue(false)

    var currentName: String = ""
    val modelsLive = MutableValue<List<BubbleTextModel>>()

    val selectedModelLive = MutableValue<BubbleTextModel>()

    val hasChanged = MutableValue(false)

    // Colors, each with a white or black foreground depending on its brightness
    val colorsLive = MutableValue<List<ColorModel>>(mutableListOf<ColorModel>().apply {
        // Takes a weighted sum of the channels, truncating each term. Example: #FF0000 gives 76,
        // which is at most 180, so white. #FFFF00 gives 76 + 149 = 225, so black.
        PaletteColor.values().forEachIndexed { index, paletteColor ->
            val color = Color.parseColor(paletteColor.hex)
            val foreground =
                if (((color shr 16 and 0xFF) * 0.299f).toInt() + ((color shr 8 and 0xFF) * 0.587f).toInt() +
                    ((color and 0xFF) * 0.114f).toInt() <= 180
                ) "#FFFFFF" else "#000000"
            add(
                ColorModel(
                    modelId = index,
                    colorCodeStr = paletteColor.hex,
                    secondaryColorCodeStr = foreground
                )
            )
        }
    })

    /**
     * The default selection is white with a black foreground.
     */
    var selectedColor = ColorModel(
        modelId = 1,
        "#FFFFFF",
        secondaryColorCodeStr = "#000000"
    )

    /**
     * Updates selection state of model in the list
     */
    fun updateSelection(selectedModel: BubbleTextModel, active: Boolean, downloading: Boolean) {
        // Does nothing until a list has been set.
        val currentList = modelsLive.value ?: return
        for (mReception in currentList) {
            if (selectedModel.modelId == mReception.modelId) {
                mReception.isActive = active
                mReception.downloading = downloading
                mReception.showDownloadIcon = false
            } else {
                // Other models are cleared only when activating. Deactivating leaves them
                // unchanged.
                if (active) mReception.isActive = false
            }
        }
        // Reassigns the same list so observers are notified of the changes made in place.
        modelsLive.value = currentList
    }

    /**
     * Utility functions for model validation
     */
    fun isNotAvailable(path: String): Boolean {
        // The path is relative to StickerModuleLoader.filesPath.
        return !FileUtils.fileExists(
            "${StickerModuleLoader.filesPath}/$path"
        )
    }

    /*
     * The bubble text screen (BubbleTextFragment): which panel and category are open, the list
     * kind, the text, the opacities, the processing flag and the result.
     */

    /** The style list under the name the list builder uses. */
    val models: MutableLiveData<List<BubbleTextModel>>
        get() = modelsLive

    /** Every style as loaded; modelsLive holds the ones of the chosen list kind. */
    var allModels: List<BubbleTextModel> = emptyList()

    /** View id of the panel button that is chosen (style list, bubble colours, text colours). */
    val selectedViewId = MutableLiveData<Int>()

    /** View id of the category that is chosen. */
    val categoryViewId = MutableLiveData<Int>()

    /** True while the action buttons under the style list are shown. */
    val showStickerList = MutableLiveData(true)

    /** True while the locked-item bar (proLayout) is to show; the plan observer clears it. */
    val showProBanner = MutableLiveData(false)

    /**
     * The chosen style is locked while the locked-item bar shows: the save then offers the watched
     * ad instead (FragmentClickHandler 13), and a watched ad clears it (MultiCallback 8).
     */
    val isLocked: MutableLiveData<Boolean>
        get() = showProBanner

    /**
     * The option picked inside the panel the tab shows (colour, opacity; ClickHandler 11,
     * FragmentClickListener2 6, ViewClickHandler3 7). This screen's panels have no sub-options, so
     * nothing reads it.
     */
    val activeOptionId = MutableLiveData<Int>()

    /** The list kind: 0 every style, any other value the styles of that pattern type. */
    var patternType = 0

    val isToolProcessing = MutableLiveData(false)
    /** isToolProcessing under the name the back handler reads: back is ignored while busy. */
    val isBusy: MutableLiveData<Boolean>
        get() = isToolProcessing
    val isToolProcessingLD: LiveData<Boolean>
        get() = isToolProcessing

    /** True once a style is chosen and the text is not blank: the apply button is enabled. */
    val checkBubbleTextValidity = MutableLiveData(false)

    /** A new photo under the bubble; the same value as previewBitmap. */
    val refreshCallback: LiveData<Bitmap>
        get() = previewBitmap

    /** The colour pairs of the bubble and its text. */
    val listTextStyleLD: LiveData<List<ColorModel>>
        get() = colorsLive

    /** What makes the result from the photo once apply is pressed; the screen sets it. */
    var resultCallback: BitmapCallback4? = null

    /** Set to resultCallback by applyBubbleText; the screen hands it the photo. */
    val callback = MutableLiveData<BitmapCallback4?>()

    /** The photo with the bubble, once applied. */
    val resultBitmap = MutableLiveData<Bitmap?>()

    /** The text of the bubble. */
    var text: String = "Double Tap Here\nTo Change\nThe Text"

    /**
     * A new text for the bubble of model (the chosen style when null): the style is shown again
     * with it. fromUser is kept for the callers' sake; every text is taken the same way.
     */
    fun setText(newText: String, fromUser: Boolean, model: BubbleTextModel?) {
        text = newText
        val target = model ?: selectedModel
        target?.text = newText
        checkBubbleTextValidity.value = target != null && newText.isNotBlank()
        if (target != null) selectedModelLive.value = target
    }

    /** Shows the styles of the chosen list kind. */
    fun updateListType() {
        modelsLive.value = if (patternType == 0) allModels else allModels.filter { it.patternType == patternType }
    }

    /** Apply: the screen's resultCallback gets the photo, once a style is chosen. */
    fun applyBubbleText() {
        if (selectedModel == null || text.isBlank()) return
        isToolProcessing.value = true
        callback.value = resultCallback
    }

    /** Opacity (0 to 255) of the bubble's images. */
    fun updateTextBackgroundStyleAlpha(alpha: Float) {
        selectedModel?.bubbleAlpha = alpha.toInt()
        RefreshEvents.bubbleTextRefresh.value = Unit
    }

    /** Opacity (0 to 255) of the bubble's text. */
    fun updateTextBackgroundAlpha(alpha: Float) {
        selectedModel?.textAlpha = alpha.toInt()
        RefreshEvents.bubbleTextRefresh.value = Unit
    }

    /**
     * Chooses model and renders its text. A style whose pack is not unpacked yet is downloaded
     * first and gives no bitmap now: the download shows it once it is unpacked.
     */
    suspend fun loadBubbleBitmap(model: BubbleTextModel): Bitmap? {
        selectedModel = model
        model.text = text
        val missing = isNotAvailable(StickerModuleLoader.bubblesFolder + "/" + model.modelId)
        withContext(Dispatchers.Main) {
            updateSelection(model, !missing, missing)
            checkBubbleTextValidity.value = text.isNotBlank()
        }
        val bitmap = if (missing) {
            val location = model.location
            if (location != null) DownloadBubbleModelCoroutine(model, location, this).invoke()
            null
        } else {
            TextImageRenderer.renderBubbleText(model)
        }
        isToolProcessing.postValue(false)
        return bitmap
    }
}

/** The bubble text screen's view model. */
typealias BubbleTextViewModel = EffectsViewModel2

typealias FileUtils = FilterDatabaseUtils
