package com.draranor.feature_effect.presentation.screens.neon

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.draranor.feature_effect.data.local.EffectDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.CutoutBackgroundsFetcher
import unnamed.EffectCategoryModel
import unnamed.EffectItem
import unnamed.MaskType
import unnamed.ModelHandle
import unnamed.ModelWrapper2
import unnamed.checkAndDetectMask
import unnamed.downloadEffectModel
import unnamed.generateNeonModels
import unnamed.ioThenMain
import unnamed.MutableValue

/**
 * State of the neon screen: the photo, the person mask found on it, the neon lists read from the
 * effect database and the selected neon's two layers (drawn behind and in front of the person).
 */
class NeonEffectViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Reads the neon categories and items stored by the effect fetch.
     */
    val repository = CutoutBackgroundsFetcher(
        ModelWrapper2(ModelHandle(EffectDatabase.getInstance(application).effectDao())),
        Dispatchers.IO
    )

    // Values bound by NeonEffectBinding
    @JvmField
    val progressText = MutableLiveData("")
    @JvmField
    val effectName = MutableLiveData("Neon")
    @JvmField
    val isSharing = MutableLiveData(false)
    @JvmField
    val isSaving = MutableValue(false)

    /**
     * True until the neon lists are loaded; the back press and the list screen wait for it.
     */
    @JvmField
    val isLoading = MutableValue(true)

    /**
     * True while the result is being rendered; back presses are ignored meanwhile.
     */
    val isProcessing = MutableValue(false)

    /**
     * Set when a neon download fails.
     */
    val isCancelled = MutableLiveData(false)

    /**
     * True when the selected neon is a pro one that is not unlocked.
     */
    val count = MutableLiveData(false)

    /**
     * False while the person mask is being looked up in the cache.
     */
    val isReady = MutableLiveData(false)
    val isTransforming = MutableLiveData(false)
    var currentFilter: MaskType = MaskType.ORIGINAL

    /**
     * The photo the neon is drawn around.
     */
    val processedBitmap = MutableLiveData<Bitmap?>()

    /**
     * The person cut out of the photo (the mask): transparent where there is no person.
     */
    val previewBitmap = MutableValue<Bitmap?>()

    /**
     * The rendered result handed back to the editor.
     */
    val resultBitmap = MutableLiveData<Bitmap?>()

    val categoriesState = MutableLiveData<List<EffectCategoryModel>>()
    val modelsState = MutableLiveData<List<EffectItem>>()
    val selectedModelState = MutableLiveData<EffectItem?>()

    var selectedModel: EffectItem? = null

    /**
     * Opacity of the neon layers in percent; a newly selected neon starts at defaultStrength.
     */
    val effectStrength = MutableLiveData(100)
    val defaultStrength = MutableLiveData(100)

    /**
     * The selected neon's layers: originalBitmap goes behind the person, neonBitmap in front.
     */
    var originalBitmap: Bitmap? = null
    var neonBitmap: Bitmap? = null

    /**
     * Path of the mask file of the current detection.
     */
    var categoryName: String = ""

    /**
     * Loads the neon lists, then finds the person mask (from the cache or by detection).
     */
    suspend fun loadEffects(context: Context) {
        generateNeonModels()
        isLoading.value = false
        checkAndDetectMask(this, context)
    }

    /**
     * Index of the category named key, or 0 when there is none.
     */
    fun findCategoryIndex(key: String): Int {
        val index = categoriesState.value?.indexOfFirst { it.categoryName == key } ?: -1
        return if (index < 0) 0 else index
    }

    /**
     * Marks the given category as the active one and publishes the list again.
     */
    fun selectCategory(category: EffectCategoryModel) {
        val list = categoriesState.value ?: return
        for (item in list) {
            item.isActive = item.categoryName == category.categoryName
        }
        categoriesState.value = list
    }

    /**
     * Sets the item's download flags. When it is now applied (downloaded), every other item loses
     * that flag, so at most one item is shown as selected.
     */
    fun updateModelState(item: EffectItem, downloaded: Boolean, downloading: Boolean) {
        val list = modelsState.value ?: return
        for (model in list) {
            if (model.id == item.id) {
                model.downloaded = downloaded
                model.downloading = downloading
            } else if (downloaded) {
                model.downloaded = false
            }
        }
        modelsState.value = list
    }

    /**
     * Shows the item's name as the screen's effect name.
     */
    fun updateData(item: EffectItem) {
        effectName.value = item.subtitle ?: "Neon"
    }

    /**
     * Downloads the item's zip to path; the callbacks apply it when it is still selected.
     */
    suspend fun downloadEffect(item: EffectItem, path: String) {
        downloadEffectModel(item, path, this)
    }

    /**
     * Runs work off the main thread, then onDone with its result on the main thread.
     */
    fun ioCoroutine(onDone: (Any?) -> Unit, work: suspend () -> Any?) {
        viewModelScope.launch {
            ioThenMain(work, onDone)
        }
    }
}
