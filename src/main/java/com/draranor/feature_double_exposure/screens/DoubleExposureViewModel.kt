/*
 * Holds the double exposure screen's state as observable values and keeps the selection flags of
 * the blend images (layers) and blend modes in step. loadBlendModels fills layers from the use
 * case. setItemSelected and updateSelection then change flags on the list's items in place and
 * assign the same list back to layers, so observers are notified. setItemSelected needs
 * selectedItem to be set beforehand: only when the finished item matches it does it launch
 * setBlendImage and select that item.
 */
package com.draranor.feature_double_exposure.screens

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.Result
import unnamed.BlendMode2
import unnamed.BlendModel
import unnamed.BlendingModeModel
import unnamed.GetBlendModelsUseCase
import unnamed.ShapeMath
import unnamed.UnitLambdaB
import unnamed.ioThenMain
import unnamed.setBlendImage
import unnamed.MutableValue

class DoubleExposureViewModel constructor(val repository: GetBlendModelsUseCase) : ViewModel() {
    var sourceName: String? = null
    var selectedItem: BlendModel? = null
    var pendingItem: BlendModel? = null
    val canApply = MutableLiveData(true)
    val isProcessing = MutableLiveData(false)
    val isSaving = MutableLiveData(false)
    val isError = MutableValue(false)
    val isVisible = MutableLiveData(true)
    val isBusy = MutableLiveData(false)
    val isEmpty = MutableLiveData(false)
    val sourceBitmap = MutableLiveData<Bitmap>()
    val resultBitmap = MutableValue<Bitmap>()
    /**
     * Same object as resultBitmap, not a copy.
     */
    val resultBitmapView = resultBitmap
    val layers = MutableLiveData<MutableList<BlendModel>>()
    val previewBitmap = MutableValue<Bitmap>()
    val selectedOption = MutableLiveData<BlendModel>()
    /**
     * Fifteen fixed entries, each a label paired with a BlendMode2; selectBlendMode marks those
     * whose mode matches.
     */
    val blendModes = MutableLiveData<MutableList<BlendingModeModel>>(arrayListOf<BlendingModeModel>().apply {
            add(BlendingModeModel("NORMAL", BlendMode2.NORMAL))
            add(BlendingModeModel("MULTIPLY", BlendMode2.MULTIPLY))
            add(BlendingModeModel("SCREEN", BlendMode2.SCREEN))
            add(BlendingModeModel("LIGHTEN", BlendMode2.LIGHTEN))
            add(BlendingModeModel("DARKEN", BlendMode2.DARKEN))
            add(BlendingModeModel("OVERLAY", BlendMode2.OVERLAY))
            add(BlendingModeModel("ADD", BlendMode2.ADD))
            add(BlendingModeModel("DIFFERENCE", BlendMode2.DIFFERENCE))
            add(BlendingModeModel("HARD LIGHT", BlendMode2.HARD_LIGHT))
            add(BlendingModeModel("EXCLUSION", BlendMode2.EXCLUSION))
            add(BlendingModeModel("COLOR DODGE", BlendMode2.COLOR_DODGE))
            add(BlendingModeModel("DIVIDE", BlendMode2.DIVIDE))
            add(BlendingModeModel("LINEAR DODGE", BlendMode2.LINEAR_DODGE))
            add(BlendingModeModel("SOFT LIGHT", BlendMode2.SOFT_LIGHT))
            add(BlendingModeModel("HARD MIX", BlendMode2.HARD_MIX))
        })

    fun updateSelection(selected: BlendModel) {
        // forEach returns Unit, so the also block runs only when layers holds a list; assigning
        // the same list back is what notifies observers, since changing the items alone does not.
        layers.value?.forEach { it.isSelected = it.modelId == selected.modelId }?.also {
            layers.value = layers.value
        }
    }

    /**
     * Example: with itemId 3, isSelected true and selectedItem id 3, item 3 loses its download
     * flags, becomes the only selected layer, and its image is applied. With selectedItem id 5,
     * item 5 is selected instead and nothing is applied.
     */
    fun setItemSelected(itemId: Int, isSelected: Boolean){
        var shouldApply: BlendModel? = null
        layers.value?.forEach {
            if (it.modelId == itemId){
                it.isDownloading = false
                it.showDownload = !isSelected
                shouldApply = it
            }
            // When isSelected is true, each layer is re-marked; a null selectedItem leaves none
            // selected.
            if (isSelected) it.isSelected = it.modelId == selectedItem?.modelId
        }?.also {
            layers.value = layers.value
            // If no layer has itemId, shouldApply stays null and nothing is launched; with
            // duplicate ids the last match wins.
            if (isSelected && shouldApply != null && shouldApply!!.modelId == selectedItem?.modelId) {
                // apply the blend image of the selected item
                val item = shouldApply!!
                // The val fixes the item for the launched block, since shouldApply is a var.
                ShapeMath.createDefaultScope().launch { ioThenMain({ setBlendImage(item) }, { UnitLambdaB(Unit) }) }

                // Repeats the marking from the loop and assigns layers again, so observers are
                // notified a second time.
                updateSelection(shouldApply!!)
            }
        }
    }
    fun selectBlendMode(selectedMode: BlendMode2){
        // A mode that is not in the list leaves every entry unselected.
        blendModes.value?.forEach { it.isSelected = it.mode == selectedMode }?.also { blendModes.value = blendModes.value }
    }

    // ---- The double exposure screen's state (fragment, hubs) ----

    /**
     * The saving bar over the lists.
     */
    val isProgressVisible = MutableLiveData(false)

    /**
     * Taps on the blend modes are dropped while true.
     */
    val isLoading = MutableLiveData(false)

    /**
     * The blend image and mode lists; hidden while the erase tools are open.
     */
    val optionsVisible = MutableLiveData(true)

    /**
     * The selected blend image is locked (pro); a rewarded ad unlocks it.
     */
    val locked = MutableLiveData(false)

    /**
     * The blend image the screen works on (the first of layers).
     */
    var currentLayer: BlendModel? = null

    /**
     * The blend mode list follows the mode picked on the blend view.
     */
    fun setBlendMode(mode: BlendMode2) = selectBlendMode(mode)

    /**
     * Loads the blend images (GetBlendModelsUseCase) into layers.
     */
    fun loadBlendModels() {
        viewModelScope.launch {
            val result = repository.execute()
            // On any other result, layers keeps its previous value; toMutableList gives a new list
            // whose items later selection calls change in place.
            if (result is Result.Success) {
                layers.value = result.data.blendModels.toMutableList()
            }
        }
    }
}
