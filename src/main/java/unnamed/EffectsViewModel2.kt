package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import android.graphics.Bitmap
import android.graphics.Color

class EffectsViewModel2 : BaseViewModel2() {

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
                    ((color and 0xFF) * 0.111f).toInt() <= 180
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
}
