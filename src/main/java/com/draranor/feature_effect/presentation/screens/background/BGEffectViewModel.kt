package com.draranor.feature_effect.presentation.screens.background

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import com.draranor.feature_effect.data.local.EffectDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppUtils
import unnamed.BackgroundEffectCategory
import unnamed.BGEffectProcessing
import unnamed.BitmapCache
import unnamed.BitmapSaver2
import unnamed.EffectCategoryModel
import unnamed.EffectModuleLoader
import unnamed.FontRepository
import unnamed.ModelHandle
import unnamed.ModelWrapper2
import unnamed.Result2
import unnamed.detectMask
import unnamed.MutableValue
import unnamed.Pair2

/**
 * State of the background effect screen: the photo, the person cut out of it, the effect lists
 * read from the effect database and the chosen effect's layers.
 */
public class BGEffectViewModel public constructor(application: Application) : AndroidViewModel(application) {

    private val repository = FontRepository(
        ModelWrapper2(ModelHandle(EffectDatabase.getInstance(application).effectDao())),
        Dispatchers.IO
    )

    public val _overlayApplyBtnClicked: MutableLiveData<Boolean> = MutableLiveData(false)

    @JvmField
    public val isBusy: MutableLiveData<Boolean> = MutableLiveData(false)
    public val isEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    @JvmField
    public val isVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    @JvmField
    public val message: MutableLiveData<String> = MutableLiveData("")

    /**
     * These bitmap values start with no value, so readers must handle the unset case until one is
     * assigned.
     */
    public val previewBitmap: MutableValue<Bitmap> = MutableValue()
    public val resultBitmap: MutableValue<Bitmap> = MutableValue()
    /** The photo that the draw area is fitted to (PrepareDrawViewListener): previewBitmap. */
    @JvmField
    public val currentBitmap: MutableValue<Bitmap> = previewBitmap

    @JvmField
    public val isSelected: MutableLiveData<Boolean> = MutableLiveData(false)
    public val isPremium: MutableLiveData<Boolean> = MutableLiveData(false)

    @JvmField
    public val isDownloading: MutableLiveData<Boolean> = MutableLiveData(false)
    public val isDownloadVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    public val downloadMessage: MutableLiveData<String> = MutableLiveData("Downloading Resources...")

    public val maskBitmap: MutableValue<Bitmap> = MutableValue()

    /** The photo, as the mask observer hands it to the erase view. */
    public val originalBitmap: MutableValue<Bitmap>
        get() = previewBitmap
    public val isDone: MutableLiveData<Boolean> = MutableLiveData(false)

    public var currentPath: String = ""
    public var currentName: String = ""

    public val isSearchMode: MutableLiveData<Boolean> = MutableLiveData(false)
    public val searchText: MutableLiveData<String> = MutableLiveData("0%")
    public val searchResults: MutableList<String> = mutableListOf()
    public val suggestions: MutableList<String> = mutableListOf()

    /**
     * Starts unset rather than empty; an unset value and an empty list are different states.
     */
    public val backgroundItems: MutableValue<List<EffectCategoryModel>> = MutableValue()
    public val shapeItems: MutableLiveData<List<BackgroundEffectCategory>> = MutableLiveData()

    public val bitmapPair: MutableLiveData<Pair<Bitmap?, Bitmap?>> = MutableLiveData()

    /**
     * Both paths are null until a caller assigns a pair.
     */
    public var pathPair: Pair2<String?, String?> = Pair2(
        first = null,
        second = null
    )

    /**
     * True while the picture is zoomed in (the tool bar hides and the action image shows).
     */
    @JvmField
    public val isZoomed: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * True while a compare button is held and the original shows (ToggleTouchListener).
     * isProcessing is isSelected under the listener's name: presses are ignored while a selection
     * is being processed.
     */
    public val isPreviewing: MutableLiveData<Boolean> = MutableLiveData(false)
    public val isProcessing: MutableLiveData<Boolean>
        get() = isSelected

    /**
     * The back press (BackPressedCallback3) steps out of these modes first. isEraseMode is
     * isVisible (the erase panel shows; applying the mask clears it). isEditMode is true while the
     * person is being placed on the effect; leaving it by back resets the placement. Nothing in
     * this version of the screen enters edit mode.
     */
    public val isEraseMode: MutableLiveData<Boolean>
        get() = isVisible
    public val isEditMode: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Loads the background effect lists from the effect database: the category tabs and one page
     * of effects per category.
     */
    public fun loadCategories(context: Context) {
        viewModelScope.launch {
            val result = repository.loadFonts()
            if (result is Result2.Success) {
                backgroundItems.value = result.value.items
                shapeItems.value = result.value.categories
            }
        }
    }

    /**
     * Finds the person in the photo: the cached mask when there is one, else by detection.
     */
    public fun loadWithCategoryBitmap(context: Context) {
        val cached = BitmapCache.getBitmap(BitmapCache.maskPrefix + "_ORIGINAL")
        if (cached != null && !cached.isRecycled) {
            maskBitmap.value = cached
        } else {
            viewModelScope.launch { detectMask() }
        }
    }

    /**
     * Decodes the chosen effect's back and front layers (overlayAsset and maskAsset, paths under
     * the packs' root) and publishes them as bitmapPair; the paths are kept in pathPair.
     */
    public fun fetchBgBitmaps(overlayAsset: String?, maskAsset: String?) {
        pathPair = Pair(overlayAsset, maskAsset)
        viewModelScope.launch {
            val pair = withContext(Dispatchers.IO) {
                Pair(decode(overlayAsset), decode(maskAsset))
            }
            bitmapPair.value = pair
        }
    }

    private fun decode(asset: String?): Bitmap? {
        asset ?: return null
        val path = AppUtils.resolveImagePath("${EffectModuleLoader.authKey}/$asset") ?: return null
        return BitmapFactory.decodeFile(path)
    }

    /**
     * Saves the (erased) person mask as a PNG at path, for the replay record, and composes the
     * result on the full-size photo: the back layer, the person in maskRect turned by rotateAngle,
     * the front layer (or the person alone on transparency when transparentBg). The result is
     * published as resultBitmap; isSelected is true meanwhile.
     */
    public fun saveMask(
        mask: Bitmap?,
        path: String,
        maskRect: RectF,
        rotateAngle: Float,
        imageRect: RectF,
        transparentBg: Boolean,
        viewWidth: Int,
        viewHeight: Int,
        maxDimension: Int,
        backBitmap: Bitmap?,
        frontBitmap: Bitmap?
    ) {
        val photo = previewBitmap.value ?: return
        val maskCopy = mask?.copy(Bitmap.Config.ARGB_8888, true) ?: return
        isSelected.value = true
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                BitmapSaver2.saveBitmap(maskCopy.copy(Bitmap.Config.ARGB_8888, false), path, Bitmap.CompressFormat.PNG, true)
                BGEffectProcessing.composeBitmaps(
                    photo,
                    maskCopy,
                    backBitmap?.copy(Bitmap.Config.ARGB_8888, false),
                    frontBitmap?.copy(Bitmap.Config.ARGB_8888, false),
                    RectF(maskRect),
                    rotateAngle,
                    transparentBg,
                    RectF(imageRect)
                )
            }
            isSelected.value = false
            if (result != null) {
                resultBitmap.value = result
            }
        }
    }
}
