package com.draranor.feature_effect.presentation.screens.cutout

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.StateFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppEffects
import unnamed.AppUtils
import unnamed.BackgroundItem
import unnamed.CutoutItem
import unnamed.CutoutShape
import unnamed.CutoutShapesLoader
import unnamed.EffectCategoryModel
import unnamed.FileCheck
import unnamed.FileManager
import unnamed.ImageOptions
import unnamed.ioThenMain
import unnamed.OverlayEffectsLoader
import unnamed.ShapeMath

public class CutoutViewModel public constructor(
    private val repository: OverlayEffectsLoader,
    private val fileManager: FileManager,
    private val settings: CutoutShapesLoader
) : ViewModel() {

    public var selectedItem: ImageOptions? = null
    public var lastSelected: Any? = null

    public var selectedShape: CutoutShape? = null
    public var isRefreshing: Boolean = false
    public var isCancelled: Boolean = false

    public val titleText: MutableLiveData<String> = MutableLiveData("Cutout")
    public val subtitleText: MutableLiveData<String> = MutableLiveData("Backgrounds")

    public val isBackgroundsVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    public val isShapesVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    public val isCutoutVisible: MutableLiveData<Boolean> = MutableLiveData(true)

    public val isBackgroundEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    public val isShapeEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    public val isCutoutEnabled: MutableLiveData<Boolean> = MutableLiveData(false)

    public val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)

    public val isBusy: MutableLiveData<Boolean> = MutableLiveData(false)
    public val isCancelable: MutableLiveData<Boolean> = MutableLiveData(false)
    public val isProcessing: MutableLiveData<Boolean> = MutableLiveData(false)

    public val selectedBackgroundIndex: MutableLiveData<Int> = MutableLiveData(-1)
    public val selectedShapeIndex: MutableLiveData<Int> = MutableLiveData(-1)

    public val isEmpty: MutableLiveData<Boolean> = MutableLiveData(false)

    public val cutoutCategories: MutableLiveData<List<EffectCategoryModel>> = MutableLiveData()
    public val cutoutItems: MutableLiveData<List<CutoutItem>> = MutableLiveData()

    public val shapeCategories: MutableLiveData<List<EffectCategoryModel>> = MutableLiveData()
    public val shapeItems: MutableLiveData<List<CutoutShape>> = MutableLiveData()

    public val selectedBgIndex: MutableLiveData<Int> = MutableLiveData(-1)

    public val previewBitmap: MutableLiveData<Bitmap> = MutableLiveData()
    public val resultBitmap: MutableLiveData<Bitmap> = MutableLiveData()
    public val maskBitmap: MutableLiveData<Bitmap> = MutableLiveData()

    public val bgCategoryPair: MutableLiveData<Pair<EffectCategoryModel?, EffectCategoryModel?>> =
        MutableLiveData(Pair(null, null))

    public val cutoutCategoryPair: MutableLiveData<Pair<EffectCategoryModel?, EffectCategoryModel?>> =
        MutableLiveData(Pair(null, null))

    public val shapeCategoryPair: MutableLiveData<Pair<EffectCategoryModel?, EffectCategoryModel?>> =
        MutableLiveData(Pair(null, null))

    /**
     * Fixed once when the instance is built, so every save from one instance reuses the same file
     * name.
     */
    public val cachePath: String = AppEffects.authKey + "/cache/cutout_" + System.currentTimeMillis() + ".png"

    public val selectedObject: MutableLiveData<Any?> = MutableLiveData(null)

    public val backgroundItems: MutableLiveData<List<BackgroundItem>> = MutableLiveData()
    public val backgroundCategories: MutableLiveData<List<EffectCategoryModel>> =
        MutableLiveData<List<EffectCategoryModel>>()

    /**
     * Starts as a pair of two nulls, while maskFlow starts as null itself; collectors must handle
     * both shapes of empty.
     */
    private val bgBitmapsFlow: MutableStateFlow<Pair<Bitmap?, Bitmap?>?> =
        MutableStateFlow(value = Pair(null, null))
    private val maskFlow: MutableStateFlow<Pair<Bitmap?, Bitmap?>?> =
        MutableStateFlow(value = null)

    public val bgBitmapsState: StateFlow<Pair<Bitmap?, Bitmap?>?> =
        maskFlow.asStateFlow()
    public val maskState: StateFlow<Pair<Bitmap?, Bitmap?>?> =
        bgBitmapsFlow.asStateFlow()

    public var pathPair: Pair<String?, String?> = Pair(
        first = null,
        second = null
    )

    public val isDownloading: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * flag 1 searches backgroundCategories, 2 cutoutCategories, and 3 or any other value searches
     * shapeCategories. Returns null when that list is unset or no name matches exactly; the first
     * match wins.
     */
    public fun findItem(text: String, flag: Int): EffectCategoryModel? {
        val list = when (flag) {
            1 -> backgroundCategories.value
            2 -> cutoutCategories.value
            3 -> shapeCategories.value
            else -> shapeCategories.value
        } ?: return null
        for (model in list) {
            if (text == model.categoryName) {
                return model
            }
        }
        return null
    }

    /**
     * The subtitle count comes from the category of the same name. Any other ImageOptions type
     * leaves both titles unchanged.
     */
    public fun updateTitles(options: ImageOptions) {
        when (options) {
            is CutoutItem -> {
                lastSelected = options
                val category = options.category
                titleText.value = category
                val countText = findItem(category, 2)?.numberOfModels
                subtitleText.value = "$countText Backgrounds"
            }
            is CutoutShape -> {
                val shapeCategory = options.category
                // Unlike the other two branches, a shape sets selectedShape and leaves
                // lastSelected as it was.
                selectedShape = options
                titleText.value = shapeCategory
                val countText = findItem(shapeCategory, 3)?.numberOfModels
                subtitleText.value = "$countText Shapes"
            }
            is BackgroundItem -> {
                lastSelected = options
                val categoryName = options.category
                titleText.value = categoryName
                val countText = findItem(categoryName, 1)?.numberOfModels
                subtitleText.value = "$countText Backgrounds"
            }
        }
    }

    /**
     * Decoding runs on the IO scope, so the flow and pathPair are updated later, not before this
     * returns.
     */
    public fun setBgBitmaps(bgPath: String, maskPath: String?) {
        ShapeMath.createScope(Dispatchers.IO).launch {
            ioThenMain(
                callback = { _: Unit? -> },
                work = suspend {
                    var bgBitmap: Bitmap? = null
                    // A failed decode is swallowed and leaves that bitmap null; the other bitmap
                    // is still loaded and published.
                    try {
                        bgBitmap = BitmapFactory.decodeFile(
                            AppUtils.resolveImagePath(
                                AppEffects.authKey + "/" + bgPath
                            )
                        )
                    } catch (e: Exception) {
                    }
                    var maskBitmap: Bitmap? = null
                    try {
                        maskBitmap = BitmapFactory.decodeFile(
                            AppUtils.resolveImagePath(
                                AppEffects.authKey + "/" + maskPath
                            )
                        )
                    } catch (e: Exception) {
                    }
                    // The first element holds the mask and the second the background.
                    bgBitmapsFlow.value = Pair(maskBitmap, bgBitmap)
                    // Stored paths keep the authKey prefix but are not passed through
                    // resolveImagePath.
                    this@CutoutViewModel.pathPair = Pair(
                        AppEffects.authKey + "/" + bgPath,
                        AppEffects.authKey + "/" + maskPath
                    )
                }
            )
        }
    }


    /**
     * Flags are changed on the existing items; every item whose modelId matches is marked selected
     * and all others cleared.
     */
    public fun updateShapeSelection(selectedItem: BackgroundItem) {
        val items = backgroundItems.value ?: return
        items.forEach { item ->
            item.isSelected = item.modelId == selectedItem.modelId
        }
        backgroundItems.value = items
    }

    public fun updateBackgroundSelection(selectedItem: CutoutItem) {
        val items = cutoutItems.value ?: return
        items.forEach { item ->
            item.isSelected = item.modelId == selectedItem.modelId
        }
        cutoutItems.value = items
    }

    /**
     * Only the item with a matching id leaves the loading state. Selection flags are rewritten
     * only when isDownloaded is true.
     */
    public fun setShapeSelected(id: Int, isDownloaded: Boolean) {
        val shapes = backgroundItems.value ?: return
        var selectedShape: BackgroundItem? = null
        shapes.forEach { shape ->
            if (shape.modelId == id) {
                shape.isLoading = false
                shape.isMissing = !isDownloaded
                selectedShape = shape
            }
            if (isDownloaded) {
                shape.isSelected = shape.modelId == (selectedItem as? BackgroundItem)?.modelId
            }
        }
        backgroundItems.value = shapes
        // Bitmaps load only if the finished item is still the current selectedItem, so a download
        // that ends after another pick does not replace it.
        if (isDownloaded && selectedShape != null) {
            if (selectedShape!!.modelId == ((selectedItem as? BackgroundItem)?.modelId)) {
                setBgBitmaps(selectedShape!!.filePath, null)
                updateShapeSelection(selectedShape!!)
            }
        }
    }

    /**
     * The pair holds (previous, current). Selecting the already active category gives (c, c) with
     * c still active, since it is cleared first and then set again.
     */
    public fun selectCutoutCategory(selectedCategory: EffectCategoryModel) {
        val pair = cutoutCategoryPair
        val currentPair = pair.value
        val previousCategory = currentPair?.second
        previousCategory?.isActive = false
        selectedCategory.isActive = true
        pair.value = Pair(previousCategory, selectedCategory)
    }

    public fun selectBgCategory(selectedCategory: EffectCategoryModel) {
        val pair = bgCategoryPair
        val currentPair = pair.value
        val previousCategory = currentPair?.second
        previousCategory?.isActive = false
        selectedCategory.isActive = true
        pair.value = Pair(previousCategory, selectedCategory)
    }

    public fun selectShapeCategory(selectedCategory: EffectCategoryModel) {
        val pair = shapeCategoryPair
        val currentPair = pair.value
        val previousCategory = currentPair?.second
        previousCategory?.isActive = false
        selectedCategory.isActive = true
        pair.value = Pair(previousCategory, selectedCategory)
    }

    /**
     * isDownloaded decides whether selection flags are rewritten; whether bitmaps load depends on
     * the file check for the matching item. If no item matches, nothing is loaded.
     */
    public fun checkBackgroundFile(id: Int, isDownloaded: Boolean) {
        val items = cutoutItems.value ?: return
        var isFileDownloaded = isDownloaded
        var selectedBackground: CutoutItem? = null
        items.forEach { item ->
            if (item.modelId == id) {
                // For example, item path "bg/a.png" gives "<authKey>/bg/a.png" and fileName
                // "<authKey>/bg/a". The path must contain a '.', or substring(0, -1) throws.
                val filePath = "${AppEffects.authKey}/${item.filePath}"
                val fileName = filePath.substring(0, filePath.lastIndexOf('.'))
                val file = FileCheck(filePath, fileName)
                isFileDownloaded = file.exists()
                item.isMissing = !isFileDownloaded
                item.isLoading = false
                selectedBackground = item
            }
            if (isDownloaded) {
                item.isSelected = item.modelId == (selectedItem as? CutoutItem)?.modelId
            }
        }
        cutoutItems.value = items
        // Same rule as setShapeSelected: load only when this item is still the selected
        // CutoutItem.
        if (isFileDownloaded && selectedBackground != null) {
            if (selectedBackground!!.modelId == ((selectedItem as? CutoutItem)?.modelId)) {
                setBgBitmaps(selectedBackground!!.bgPath, selectedBackground!!.maskPath)
                updateBackgroundSelection(selectedBackground!!)
            }
        }
    }
}
