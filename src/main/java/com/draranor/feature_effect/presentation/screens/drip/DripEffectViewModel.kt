package com.draranor.feature_effect.presentation.screens.drip

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.draranor.feature_effect.data.local.EffectDatabase
import kotlinx.coroutines.Dispatchers
import unnamed.EffectModuleLoader
import unnamed.MaskType
import unnamed.ModelHandle
import unnamed.ModelWrapper2
import unnamed.PathUtils
import unnamed.EffectCategoryModel
import unnamed.EffectColorModel
import unnamed.EffectConfigModel
import unnamed.ItemListBuilder
import unnamed.EffectListLoader
import com.draranor.feature_effect.domain.usecase.DripLoader
import unnamed.ColorHex
import unnamed.DripBackgroundCoroutine
import unnamed.DripDownloadCoroutine
import com.draranor.feature_effect.domain.usecase.DripOverlayCoroutine
import com.draranor.feature_effect.domain.usecase.EffectTypeUtils
import unnamed.setDripImage
import unnamed.generateDripItemList
import unnamed.generateBgItemListSuspendLambda
import unnamed.GenerateStickerItemsCoroutine
import kotlinx.coroutines.launch
import java.util.Locale
import unnamed.MutableValue

class DripEffectViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The drip lists are read from the effect database: styles, backgrounds and stickers.
     */
    private val repository = ModelWrapper2(ModelHandle(EffectDatabase.getInstance(application).effectDao()))
    val effectListLoader = EffectListLoader(repository, Dispatchers.IO)
    val itemListBuilder = ItemListBuilder(repository, Dispatchers.IO)
    val dripLoader = DripLoader(repository, Dispatchers.IO)

    val isProcessing = MutableLiveData(false)
    val isSaving = MutableValue<Boolean>(false)
    val titleText = MutableLiveData<String>("")
    val effectName = MutableLiveData("drip")
    val isDownloadMode = MutableLiveData<Boolean>(false)
    val selectedTab = MutableLiveData(-1)
    val selectedPosition = MutableLiveData(-1)
    val backgroundBitmap = MutableValue<Bitmap?>()
    val foregroundBitmap = MutableLiveData<Bitmap?>()
    val isActionEnabled = MutableLiveData<Boolean>(false)
    val isPremiumVisible = MutableLiveData(false)
    val isTopTab = MutableLiveData(false)
    val isBackgroundTab = MutableLiveData(false)
    val loadingText = MutableLiveData("Downloading Resources...")
    /**
     * Preset ids are 1-based and follow ColorHex's order, so the first colour gets id 1
     * and the third gets id 3.
     */
    val colorItems =
        MutableLiveData<List<EffectColorModel>>(ColorHex._values().toList().mapIndexed { i, p -> EffectColorModel(i + 1, ColorHex.getValue(p)) })
    /**
     * Categories of the three lists: drip styles, backgrounds and stickers.
     */
    val styleCategories = MutableLiveData<List<EffectCategoryModel>>()
    val bgCategories = MutableLiveData<List<EffectCategoryModel>>()
    val stickerCategories = MutableLiveData<List<EffectCategoryModel>>()
    /**
     * Items by type: stickers are type 3, drip styles type 1 and backgrounds type 2.
     */
    val stickerItems = MutableLiveData<List<EffectConfigModel>>()
    /** The sticker categories and items under the names the sticker list's scroll listener reads. */
    val selectedItem get() = stickerCategories
    val effects get() = stickerItems
    val dripItems = MutableLiveData<List<EffectConfigModel>>()
    val backgroundItems = MutableLiveData<List<EffectConfigModel>>()
    val resultBitmap = MutableLiveData<Bitmap?>()
    val isSaveEnabled = MutableLiveData<Boolean>(false)
    /** Set when a pack download fails. */
    val downloadFailed = MutableLiveData(false)
    var currentEffect: EffectConfigModel? = null
    @set:JvmName("setDripEffectValue")
    var dripEffect : EffectConfigModel? = null
    var dripBackground : EffectConfigModel? = null
    var dripImage : EffectConfigModel? = null
    var dripOverlay : EffectConfigModel? = null
    var backgroundPath = ""
    var imagePath = ""
    var outputPath = ""
    val isProgressVisible = MutableLiveData(false)
    val progressText = MutableLiveData<String>("0%")
    val previewBitmap = MutableLiveData<Bitmap?>()
    val maskBitmap = MutableLiveData<Bitmap?>()
    val progressState = MutableLiveData<String?>()
    var currentIndex = -1

    /**
     * The drip style, background and sticker images of the selected items.
     */
    val dripStyleBitmap = MutableLiveData<Bitmap?>()
    val stickerBitmap = MutableLiveData<Bitmap?>()
    val selectedTopTabId = MutableLiveData<Int>()
    val selectedBottomTabId = MutableLiveData<Int>()

    /**
     * True until the lists are loaded and the mask check has run; isBusy while the mask is being
     * detected, with its file at currentPath.
     */
    val isLoading = MutableLiveData(true)
    val isBusy = MutableValue(false)
    var currentPath = ""
    var maskType: MaskType = MaskType.ORIGINAL
    val isRefined = MutableLiveData(false)

    /**
     * Set when the selected style (top) or background (bottom) is a locked pro item.
     */
    val topEffectState = MutableLiveData(false)
    val isItemLocked = MutableLiveData(false)
    /** Set when the selected sticker is a locked pro item. */
    val proLockState = MutableLiveData(false)
    var selectedStyleEffect: EffectConfigModel? = null
    var selectedBgEffect: EffectConfigModel? = null
    var selectedBackground: EffectConfigModel? = null
    var selectedStyle = ""
    var selectedDrawable = ""

    /**
     * Loads the three lists from the effect database (the drip styles have no categories).
     */
    suspend fun loadEffects() {
        generateDripItemList()
        generateBgItemListSuspendLambda()
        GenerateStickerItemsCoroutine(this)()
        isLoading.value = false
    }

    /**
     * Applies a style or background that was waiting for an unlock: it is marked applied and set.
     */
    fun applyStyleEffect(config: EffectConfigModel, enabled: Boolean, locked: Boolean) {
        updateSelection(config, enabled, locked)
        setDripEffect(config)
    }

    fun applyBgEffect(config: EffectConfigModel, enabled: Boolean, locked: Boolean) {
        updateSelection(config, enabled, locked)
        setDripEffect(config)
    }

    /**
     * Runs block in the view model's scope; an exception goes to onError instead of the caller.
     */
    fun executeSafely(onError: (Throwable) -> Unit, block: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    /**
     * Download callbacks: the key is "drip_<id>", "bg_<id>" or "sticker_<id>" (see
     * DripDownloadCoroutine). A finished image is applied when it is still the current item; a
     * failed one is shown as not downloaded again.
     */
    fun onDownloadComplete(key: String) {
        val config = currentEffect ?: return
        if (key.substringAfterLast('_') != config.id.toString()) return
        setDripEffect(config)
    }

    fun onDownloadFailed(key: String) {
        val config = currentEffect ?: return
        if (key.substringAfterLast('_') != config.id.toString()) return
        updateSelection(config, enabled = false, locked = false)
    }

    fun onDownloadProgress(percent: Int) {
        progressText.postValue("$percent%")
    }
    /**
     * Runs on viewModelScope, so the work is cancelled when the ViewModel is cleared. If the
     * effect's files are not yet under the static image root, the item is shown locked and
     * disabled while DripDownloadCoroutine runs. Otherwise it is unlocked and applied according to
     * its type.
     */
    fun applyEffect(effectConfigModel: EffectConfigModel) = setDripEffect(effectConfigModel)

    fun setDripEffect(effectConfigModel: EffectConfigModel) {
        viewModelScope.launch {
            currentEffect = effectConfigModel
            val configModel = effectConfigModel
            val rootPath = "${EffectModuleLoader.authKey}/${configModel.drawable}"
            if (!PathUtils.exists(rootPath)){
                updateSelection(effectConfigModel, enabled = false, locked = true)
                viewModelScope.launch {
                    DripDownloadCoroutine(configModel)
                }
            }else{
                 updateSelection(effectConfigModel, enabled = true, locked = false)
                // Dispatch uses EffectTypeUtils.typeIndex, not the raw type that updateSelection
                // switches on. Index 0 sets the image, 1 the background, and anything else the
                // overlay.
                when (EffectTypeUtils.typeIndex(configModel.type)) {
                    0  -> viewModelScope.launch {
                        setDripImage(configModel)
                    }

                    1 -> viewModelScope.launch {
                        DripBackgroundCoroutine(configModel,this@DripEffectViewModel)()
                    }

                    else -> viewModelScope.launch {
                        DripOverlayCoroutine(configModel,this@DripEffectViewModel)()
                    }
                }
            }
        }


    }

    /**
     * Matches by id and clears selected on the match. Enabling one item disables all others, so at
     * most one stays enabled. Disabling leaves the rest unchanged. Reassigning the same mutated
     * list is what notifies observers. Nothing happens while the list is unset.
     */
    fun updateSelectionV(selectedModel: EffectConfigModel, enabled: Boolean, locked: Boolean) {
        val items = backgroundItems.value ?: return
        for (item in items) {
            if (selectedModel.id == item.id) {
                item.apply { this.enabled = enabled; this.locked = locked; this.selected = false }
            } else if (enabled) {
                item.enabled = false
            }
        }
        backgroundItems.value = items
    }
    fun selectCategory(selectedModel: EffectCategoryModel, isTopTab: Boolean) {
        // Items whose categoryName equals the selected one become active and all others inactive.
        // The top tab uses styleCategories, the other tab bgCategories.
        val list = (if (isTopTab) styleCategories.value else bgCategories.value) ?: return
        for (item in list) item.isActive = item.categoryName == selectedModel.categoryName
        if (isTopTab) styleCategories.value = list else bgCategories.value = list
    }

    fun updateSelectionU(
        selectedModel: EffectConfigModel,
        enabled: Boolean,
        locked: Boolean
    ) {
        val items = dripItems.value ?: return
        for (item in items) {
            if (selectedModel.id == item.id) {
                item.apply { this.enabled = enabled; this.locked = locked; this.selected = false }
            } else if (enabled) {
                item.enabled = false
            }
        }
        dripItems.value = items
    }

    /**
     * Routes by raw type: 3 goes to stickerItems, 1 to dripItems and 2 to backgroundItems. Any other type
     * changes nothing.
     */
    fun updateSelection(selectedModel: EffectConfigModel, enabled: Boolean, locked: Boolean) {
        when (selectedModel.type) {
            3 -> {
                val list = stickerItems.value ?: return
                for (item in list) {
                    if (selectedModel.id == item.id) {
                        item.apply { this.enabled = enabled; this.locked = locked; this.selected = false }
                    } else if (enabled) {
                        item.enabled = false
                    }
                }
                stickerItems.value = list
            }
            1 -> updateSelectionU(selectedModel, enabled, locked)
            2 -> updateSelectionV(selectedModel, enabled, locked)
        }
    }


    /**
     * Lowercases, then capitalises the first letter, so "NEON" becomes "Neon". A null category
     * falls back to "Lightfx". Uses postValue, so it may be called off the main thread.
     */
    fun onItemSelected(category: String?, type: String?) = updateTitle(category, type)

    fun updateTitle(category: String?, type: String?) {
        try {
            val title = category?.lowercase()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(
                    Locale.getDefault()) else it.toString() }
            titleText.postValue(title ?: "Lightfx")
            effectName.postValue("Access all $category $type")
        } catch (e: Exception) {
        }
    }


}
