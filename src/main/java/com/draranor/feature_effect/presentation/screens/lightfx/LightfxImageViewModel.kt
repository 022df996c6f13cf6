package com.draranor.feature_effect.presentation.screens.lightfx

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.draranor.feature_effect.data.local.EffectDatabase
import kotlinx.coroutines.Dispatchers
import unnamed.EffectBlendingMode
import unnamed.EffectCategoryModel
import unnamed.MenuItemModel
import unnamed.BlendMode2
import unnamed.ModelHandle
import unnamed.ModelWrapper2
import unnamed.Result2
import com.draranor.feature_effect.domain.usecase.GetLightfxEffectsUseCase
import unnamed.MutableValue
import unnamed.ImageBlendingConfiguration
import unnamed.launchIoThenMain
import unnamed.saveImage

class LightfxImageViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Reads the light fx lists stored by the effect fetch.
     */
    private val useCase = GetLightfxEffectsUseCase(
        ModelWrapper2(ModelHandle(EffectDatabase.getInstance(application).effectDao())),
        Dispatchers.IO
    )


    var selectedItem: MenuItemModel? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var selectedEffectName: String
    val isLoading = MutableValue(false)
    val isProcessing = MutableLiveData(false)
    val isDownloading = MutableValue(false)
    val isSaving = MutableLiveData(false)
    val isPremium = MutableLiveData(false)
    val selectedTitle = MutableLiveData("")
    val effectName = MutableLiveData("lightfx")
    val previewBitmap = MutableLiveData<Bitmap?>()
    val originalBitmap = MutableLiveData<Bitmap?>()
    val resultBitmap = MutableLiveData<Bitmap?>()
    val categories = MutableLiveData<List<EffectCategoryModel>>()
    val subEffects = MutableLiveData<List<MenuItemModel>>()
    /**
     * Same LiveData instance as categories, not a copy, so any update to one is seen through the
     * other.
     */
    val activeCategories = categories
    val showDialog = MutableLiveData(false)
    val showProgress = MutableLiveData(false)
    val isEnabled = MutableValue(false)

    /**
     * The pro lock of the selected light fx (the rewarded-ad observer clears it), and the flag of
     * the locked-item bar (proLayout, the binding's statusView; the plan observer clears it for a
     * premium user).
     */
    val isLocked = MutableLiveData(false)
    val statusVisible = MutableLiveData(false)

    /**
     * Set by the erase branch of FragmentClickHandler (kind 9) as the eraser opens: the light fx
     * list and the slider hide, erasing is on.
     */
    val effectsVisible = MutableLiveData(true)
    val editingEnabled = MutableLiveData(false)
    val sliderVisible = MutableLiveData(true)

    /**
     * Set by the restore button (true) and by a new blend (hasChanges true); the reset button shows
     * while there are changes.
     */
    val isCleared = MutableLiveData(false)
    val hasChanges = MutableValue(false)
    val isBlending = MutableLiveData(false)
    val isBusy = MutableValue(false)

    /**
     * The erase and blend tools panel is shown once a light fx is applied.
     */
    val isToolsPanelVisible = MutableLiveData(false)

    /**
     * Blend intensity of the shown light fx and the value a newly loaded one starts from;
     * isInitialized turns true once the first light fx is shown.
     */
    val intensity = MutableLiveData(255f)
    val lastIntensity = MutableLiveData(255f)
    val isInitialized = MutableLiveData(false)

    /**
     * Turned off when a save starts (the save path does not turn it on again).
     */
    val isSaveEnabled = MutableLiveData(true)

    /**
     * Name of the category the list should jump to, and the applied light fx.
     */
    val selectedCategoryName = MutableLiveData<String?>()
    val selectedEffect = MutableLiveData<MenuItemModel?>()

    /**
     * Loads the light fx lists; the first category becomes the active one.
     */
    suspend fun loadEffects() {
        isLoading.value = true
        val result = useCase.execute()
        if (result is Result2.Success) {
            val (loadedCategories, items) = result.value
            loadedCategories.firstOrNull()?.isActive = true
            categories.value = loadedCategories
            subEffects.value = items
        }
        isLoading.value = false
    }
    val blendModes = MutableLiveData(
        listOf(
            EffectBlendingMode("NORMAL", BlendMode2.NORMAL),
            EffectBlendingMode("MULTIPLY", BlendMode2.MULTIPLY),
            EffectBlendingMode("SCREEN", BlendMode2.SCREEN),
            EffectBlendingMode("LIGHTEN", BlendMode2.LIGHTEN),
            EffectBlendingMode("DARKEN", BlendMode2.DARKEN),
            EffectBlendingMode("OVERLAY", BlendMode2.OVERLAY),
            EffectBlendingMode("ADD", BlendMode2.ADD),
            EffectBlendingMode("DIFFERENCE", BlendMode2.DIFFERENCE),
            EffectBlendingMode("HARD LIGHT", BlendMode2.HARD_LIGHT),
            EffectBlendingMode("EXCLUSION", BlendMode2.EXCLUSION),
            EffectBlendingMode("COLOR DODGE", BlendMode2.COLOR_DODGE),
            EffectBlendingMode("DIVIDE", BlendMode2.DIVIDE),
            EffectBlendingMode("LINEAR DODGE", BlendMode2.LINEAR_DODGE),
            EffectBlendingMode("SOFT LIGHT", BlendMode2.SOFT_LIGHT),
            EffectBlendingMode("HARD MIX", BlendMode2.HARD_MIX)
        )
    )

    /**
     * Returns the zero-based position of the first matching name, or -1 when the list is unset or
     * empty.
     */
    fun findCategoryIndex(categoryName: String): Int {
        var index = -1
        categories.value?.forEach {
            index++
            if (categoryName == it.categoryName) return index
        }
        return index
    }

    fun updateBlendMode(selectedMode: BlendMode2) {
        val modes = blendModes.value ?: return
        // Marks only the mode equal to selectedMode as active.
        for (mode in modes) mode.active = mode.mode == selectedMode
        blendModes.value = modes
    }


    fun updateCategory(selectedModel: EffectCategoryModel) {
        val items = categories.value ?: return
        for (item in items) {
            item.isActive = item.categoryName == selectedModel.categoryName
        }
        // Unlike the other updaters this posts, so observers see the change on a later main-thread
        // pass.
        categories.postValue(items)
    }


    /**
     * Items are matched by subtitle, not id, and the match always has isVisible cleared. Expanding
     * one item collapses every other item. Collapsing leaves the others as they are.
     */
    fun updateSubEffect(it: MenuItemModel, isEffectVisible: Boolean, isEnabled: Boolean) {
        val items = subEffects.value ?: return
        for (item in items) {
            if (it.subtitle == item.subtitle) {
                item.expanded = isEffectVisible
                item.enabled = isEnabled
                item.visible = false
            } else if (isEffectVisible) {
                item.expanded = false
            }
        }
        subEffects.value = items
    }

    /**
     * Renders the shown light fx over the photo at full size (off the main thread) and publishes
     * it as resultBitmap, which hands it back to the editor. diff is the hue shift (negative: none)
     * and transform the hue-shifted texture.
     */
    fun saveImage(context: Context?, blendState: ImageBlendingConfiguration?, diff: Float, transform: Bitmap?) {
        val ctx = context ?: return
        launchIoThenMain(this, { saveImage(diff, transform, ctx, blendState) }) { resultBitmap.value = it as Bitmap? }
    }

}
