package com.draranor.feature_effect.presentation.screens.overlay

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.draranor.feature_effect.data.local.EffectDatabase
import com.draranor.feature_effect.domain.usecase.GetOverlayEffectsUseCase
import kotlinx.coroutines.Dispatchers
import unnamed.BlendMode2
import unnamed.EffectBlendingMode
import unnamed.EffectCategoryModel
import unnamed.MenuItemModel
import unnamed.ModelHandle
import unnamed.ModelWrapper2
import unnamed.Result2
import unnamed.MutableValue
import unnamed.EffectModuleLoader
import unnamed.ImageBlendingConfiguration
import unnamed.SaveImageCoroutine4
import unnamed.launchIoThenMain

/**
 * State of the overlay screen: the photo, the overlay lists read from the effect database, the
 * selected overlay's texture and the blend mode it is drawn with.
 */
class OverlayImageViewModel(application: Application) : AndroidViewModel(application) {

    private val useCase = GetOverlayEffectsUseCase(
        ModelWrapper2(ModelHandle(EffectDatabase.getInstance(application).effectDao())),
        Dispatchers.IO
    )

    /**
     * The photo the overlay is blended over, and the selected overlay's texture, which the blend
     * view draws over the photo.
     */
    val overlayBitmap = MutableLiveData<Bitmap?>()
    val resultBitmap = MutableLiveData<Bitmap?>()

    /**
     * The rendered result handed back to the editor.
     */
    val bitmapState = MutableLiveData<Bitmap?>()
    val isBitmapReady = MutableLiveData(false)

    /**
     * True while the blend view is blending (set by its callbacks).
     */
    val blendState = MutableLiveData(false)

    val categoriesState = MutableLiveData<List<EffectCategoryModel>>()
    val layers = MutableLiveData<List<MenuItemModel>>()
    var selectedLayer: MenuItemModel? = null
    /** The selected overlay under the name of the apply and save buttons (ClickDispatcher3 10). */
    val selectedModel: MenuItemModel?
        get() = selectedLayer

    /**
     * isReady: the tapped overlay is locked (pro); its panel shows and the save is held back.
     * isShowingPreview blocks clicks while the result is being shown.
     */
    val isReady = MutableLiveData(false)
    val isShowingPreview = MutableLiveData(false)
    val isLoading = MutableValue(false)
    /**
     * Read by the back button (ClickHandler 9): true holds the screen open.
     */
    val closeAllowed = MutableLiveData(false)
    val isSaving = MutableLiveData(false)
    val isProcessing = MutableLiveData(false)
    val isPremium = MutableLiveData(false)
    val isBlendEnabled = MutableLiveData(false)
    val isApplying = MutableLiveData(false)

    /**
     * Set by the erase button (FragmentClickHandler 10) as the eraser opens: the overlay list and
     * the slider hide, erasing is on.
     */
    val overlaysVisible = MutableLiveData(true)
    val editingEnabled = MutableLiveData(false)
    val sliderVisible = MutableLiveData(true)

    /**
     * The pro lock of the selected overlay (the rewarded-ad observer, MultiCallback 7, clears it)
     * and the selected overlay under that observer's name.
     */
    val locked = MutableLiveData(false)
    val selectedItem: MenuItemModel?
        get() = selectedLayer

    /**
     * Cleared when a save starts, so the result is read with the overlay shown.
     */
    val isShowingOriginal = MutableLiveData(false)

    /**
     * Header texts: the selected category and "<n> overlay".
     */
    val queryText = MutableLiveData("Overlay")
    val effectName = MutableLiveData("")

    val blendingModes = MutableLiveData(
        BlendMode2.entries.map { EffectBlendingMode(it.name.replace('_', ' '), it, it == BlendMode2.NORMAL) }
    )

    /**
     * Loads the overlay lists; the first category becomes the active one.
     */
    suspend fun loadEffects() {
        isLoading.value = true
        val result = useCase.execute()
        if (result is Result2.Success) {
            val categories = result.value.category.orEmpty().filterNotNull()
            categories.firstOrNull()?.isActive = true
            categoriesState.value = categories
            layers.value = result.value.effects.orEmpty().filterNotNull()
        }
        isLoading.value = false
    }

    /**
     * Index of the category named key, or 0 when there is none.
     */
    fun findCategoryIndex(name: String): Int {
        val index = categoriesState.value?.indexOfFirst { it.categoryName == name } ?: -1
        return if (index < 0) 0 else index
    }

    fun selectCategory(category: EffectCategoryModel?) {
        val list = categoriesState.value ?: return
        for (item in list) {
            item.isActive = item.categoryName == category?.categoryName
        }
        categoriesState.value = list
    }

    /**
     * Marks the blend mode mode as the active one.
     */
    fun selectBlendMode(mode: BlendMode2) {
        val modes = blendingModes.value ?: return
        for (item in modes) item.active = item.mode == mode
        blendingModes.value = modes
    }

    /**
     * Sets an overlay's state: expanded is "applied", enabled "downloading"; applying one
     * un-applies the others.
     */
    fun updateLayerState(item: MenuItemModel, applied: Boolean, downloading: Boolean) {
        val list = layers.value ?: return
        for (layer in list) {
            if (layer.id == item.id) {
                layer.expanded = applied
                layer.enabled = downloading
            } else if (applied) {
                layer.expanded = false
            }
        }
        layers.value = list
    }

    /**
     * Path of the selected layer's texture (its label under the packs' root, as the layer was
     * downloaded and applied).
     */
    val lastQuery: String
        get() = "${EffectModuleLoader.authKey}/${selectedLayer?.label}"

    /**
     * Renders the overlay over the photo at full size off the main thread (SaveImageCoroutine4)
     * and publishes the result as bitmapState, which hands it back to the editor. diff is the hue
     * shift (negative: the texture as shown, resultBitmap, is drawn) and transform the hue-shifted
     * texture.
     */
    fun saveImage(context: Context?, editState: ImageBlendingConfiguration?, diff: Float, transform: Bitmap?) {
        val ctx = context ?: return
        val texture = transform ?: resultBitmap.value ?: return
        launchIoThenMain(this, SaveImageCoroutine4(this, diff, texture, ctx, editState)) { bitmapState.value = it as Bitmap? }
    }
}
