package com.draranor.feature_effect.presentation.screens.drip

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.draranor.feature_effect.data.AppSettings
import unnamed.PathUtils
import unnamed.EffectCategoryModel
import unnamed.EffectColorModel
import unnamed.EffectConfigModel
import unnamed.ItemListBuilder
import unnamed.EffectListLoader
import com.draranor.feature_effect.domain.usecase.DripLoader
import com.draranor.feature_effect.domain.usecase.ColorPreset
import unnamed.DripBackgroundCoroutine
import unnamed.DripDownloadCoroutine
import com.draranor.feature_effect.domain.usecase.DripOverlayCoroutine
import com.draranor.feature_effect.domain.usecase.EffectTypeUtils
import unnamed.SetDripImageCoroutine
import kotlinx.coroutines.launch
import java.util.Locale

class DripEffectViewModel(
    private val effectListLoader: EffectListLoader,
    private val itemListBuilder: ItemListBuilder,
    private val dripLoader: DripLoader
) : ViewModel() {
    val isProcessing = MutableLiveData(false)
    val isSaving = MutableLiveData<Boolean>(false)
    val titleText = MutableLiveData<String>("")
    val effectName = MutableLiveData("drip")
    val isDownloadMode = MutableLiveData<Boolean>(false)
    val selectedTab = MutableLiveData(-1)
    val selectedPosition = MutableLiveData(-1)
    val backgroundBitmap = MutableLiveData<Bitmap?>()
    val foregroundBitmap = MutableLiveData<Bitmap?>()
    val isActionEnabled = MutableLiveData<Boolean>(false)
    val isPremiumVisible = MutableLiveData(false)
    val isTopTab = MutableLiveData(false)
    val isBackgroundTab = MutableLiveData(false)
    val loadingText = MutableLiveData("Downloading Resources...")
    /**
     * Preset ids are 1-based and follow enum declaration order, so the first ColorPreset gets id 1
     * and the third gets id 3.
     */
    val colorPresets =
        MutableLiveData<List<EffectColorModel>>(ColorPreset.values().mapIndexed { i, p -> EffectColorModel(i + 1, p.colorCode) })
    val categoriesA = MutableLiveData<List<EffectCategoryModel>>()
    val categoriesB = MutableLiveData<List<EffectCategoryModel>>()
    val effectsT = MutableLiveData<List<EffectConfigModel>>()
    val effectsU = MutableLiveData<List<EffectConfigModel>>()
    val effectsV = MutableLiveData<List<EffectConfigModel>>()
    val resultBitmap = MutableLiveData<Bitmap?>()
    val isSaveEnabled = MutableLiveData<Boolean>(false)
    var currentEffect: EffectConfigModel? = null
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
     * Runs on viewModelScope, so the work is cancelled when the ViewModel is cleared. If the
     * effect's files are not yet under the static image root, the item is shown locked and
     * disabled while DripDownloadCoroutine runs. Otherwise it is unlocked and applied according to
     * its type.
     */
    fun setDripEffect(effectConfigModel: EffectConfigModel) {
        viewModelScope.launch {
            currentEffect = effectConfigModel
            val configModel = effectConfigModel
            val rootPath = "${AppSettings.getStaticImageRoot()}/${configModel.drawable}"
            if (!PathUtils.exists(rootPath)){
                updateSelection(effectConfigModel, enabled = false, locked = true)
                viewModelScope.launch {
                    DripDownloadCoroutine(configModel,this@DripEffectViewModel)()
                }
            }else{
                 updateSelection(effectConfigModel, enabled = true, locked = false)
                // Dispatch uses EffectTypeUtils.typeIndex, not the raw type that updateSelection
                // switches on. Index 0 sets the image, 1 the background, and anything else the
                // overlay.
                when (EffectTypeUtils.typeIndex(configModel.type)) {
                    0  -> viewModelScope.launch {
                        SetDripImageCoroutine(configModel,this@DripEffectViewModel)()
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
        val items = effectsV.value ?: return
        for (item in items) {
            if (selectedModel.id == item.id) {
                item.apply { this.enabled = enabled; this.locked = locked; this.selected = false }
            } else if (enabled) {
                item.enabled = false
            }
        }
        effectsV.value = items
    }
    fun updateCategory(selectedModel: EffectCategoryModel, isTopTab: Boolean) {
        // Items whose categoryName equals the selected one become active and all others inactive.
        // The top tab uses categoriesA, the other tab categoriesB.
        val list = (if (isTopTab) categoriesA.value else categoriesB.value) ?: return
        for (item in list) item.isActive = item.categoryName == selectedModel.categoryName
        if (isTopTab) categoriesA.value = list else categoriesB.value = list
    }

    fun updateSelectionU(
        selectedModel: EffectConfigModel,
        enabled: Boolean,
        locked: Boolean
    ) {
        val items = effectsU.value ?: return
        for (item in items) {
            if (selectedModel.id == item.id) {
                item.apply { this.enabled = enabled; this.locked = locked; this.selected = false }
            } else if (enabled) {
                item.enabled = false
            }
        }
        effectsU.value = items
    }

    /**
     * Routes by raw type: 3 goes to effectsT, 1 to effectsU and 2 to effectsV. Any other type
     * changes nothing.
     */
    fun updateSelection(selectedModel: EffectConfigModel, enabled: Boolean, locked: Boolean) {
        when (selectedModel.type) {
            3 -> {
                val list = effectsT.value ?: return
                for (item in list) {
                    if (selectedModel.id == item.id) {
                        item.apply { this.enabled = enabled; this.locked = locked; this.selected = false }
                    } else if (enabled) {
                        item.enabled = false
                    }
                }
                effectsT.value = list
            }
            1 -> updateSelectionU(selectedModel, enabled, locked)
            2 -> updateSelectionV(selectedModel, enabled, locked)
        }
    }


    /**
     * Lowercases, then capitalises the first letter, so "NEON" becomes "Neon". A null category
     * falls back to "Lightfx". Uses postValue, so it may be called off the main thread.
     */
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
