package com.draranor.feature_effect.presentation.screens.cutout

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.AppEffects
import unnamed.AppUtils
import unnamed.BackgroundItem
import unnamed.BaseViewModel2
import unnamed.CutoutItem
import unnamed.CutoutShape
import unnamed.CutoutShapesLoader
import unnamed.EffectCategoryModel
import unnamed.FileCheck
import unnamed.FileManager
import unnamed.FlowWrapper
import unnamed.ImageOptions
import unnamed.MosaicSaveCoroutine
import unnamed.MutableValue
import unnamed.OverlayEffectsLoader
import unnamed.Pair2
import unnamed.ShapeMath

public class CutoutViewModel public constructor(
    private val repository: OverlayEffectsLoader,
    private val fileManager: FileManager,
    private val settings: CutoutShapesLoader
) : BaseViewModel2() {

    public var selectedItem: ImageOptions? = null
    public var lastSelected: Any? = null

    public var selectedShape: CutoutShape? = null
    public var isRefreshing: Boolean = false
    public var isCancelled: Boolean = false

    public val titleText: MutableValue<String> = MutableValue(value = "Cutout")
    public val subtitleText: MutableValue<String> = MutableValue(value = "Backgrounds")

    public val isBackgroundsVisible: MutableValue<Boolean> = MutableValue(value = false)
    public val isShapesVisible: MutableValue<Boolean> = MutableValue(value = false)
    public val isCutoutVisible: MutableValue<Boolean> = MutableValue(value = true)

    public val isBackgroundEnabled: MutableValue<Boolean> = MutableValue(value = false)
    public val isShapeEnabled: MutableValue<Boolean> = MutableValue(value = false)
    public val isCutoutEnabled: MutableValue<Boolean> = MutableValue(value = false)

    public val isLoading: MutableValue<Boolean> = MutableValue(value = false)

    public val isBusy: MutableValue<Boolean> = MutableValue(value = false)
    public val isCancelable: MutableValue<Boolean> = MutableValue(value = false)
    public val isProcessing: MutableValue<Boolean> = MutableValue(value = false)

    public val selectedBackgroundIndex: MutableValue<Int> = MutableValue(value = -1)
    public val selectedShapeIndex: MutableValue<Int> = MutableValue(value = -1)

    public val isEmpty: MutableValue<Boolean> = MutableValue(value = false)

    public val cutoutCategories: MutableValue<List<EffectCategoryModel>> = MutableValue()
    public val cutoutItems: MutableValue<List<CutoutItem>> = MutableValue()

    public val shapeCategories: MutableValue<List<EffectCategoryModel>> = MutableValue()
    public val shapeItems: MutableValue<List<CutoutShape>> = MutableValue()

    public val selectedBgIndex: MutableValue<Int> = MutableValue(value = -1)

    public val previewBitmap: MutableValue<Bitmap> = MutableValue()
    public val resultBitmap: MutableValue<Bitmap> = MutableValue()
    public val maskBitmap: MutableValue<Bitmap> = MutableValue()

    public val bgCategoryPair: MutableValue<Pair2<EffectCategoryModel?, EffectCategoryModel?>> =
        MutableValue(value = Pair2(null, null))

    public val cutoutCategoryPair: MutableValue<Pair2<EffectCategoryModel?, EffectCategoryModel?>> =
        MutableValue(value = Pair2(null, null))

    public val shapeCategoryPair: MutableValue<Pair2<EffectCategoryModel?, EffectCategoryModel?>> =
        MutableValue(value = Pair2(null, null))

    /**
     * Fixed once when the instance is built, so every save from one instance reuses the same file
     * name.
     */
    public val cachePath: String = AppEffects.authKey + "/cache/cutout_" + System.currentTimeMillis() + ".png"

    public val selectedObject: MutableValue<Any?> = MutableValue(value = null)

    public val backgroundItems: MutableValue<List<BackgroundItem>> = MutableValue()
    public val backgroundCategories: MutableValue<List<EffectCategoryModel>> =
        MutableValue<List<EffectCategoryModel>>()

    /**
     * Starts as a pair of two nulls, while maskFlow starts as null itself; collectors must handle
     * both shapes of empty.
     */
    private val bgBitmapsFlow: MutableStateFlow<Pair2<Bitmap?, Bitmap?>?> =
        MutableStateFlow(value = Pair2(null, null))
    private val maskFlow: MutableStateFlow<Pair2<Bitmap?, Bitmap?>?> =
        MutableStateFlow(value = null)

    public val bgBitmapsState: FlowWrapper<Pair2<Bitmap?, Bitmap?>?> =
        FlowWrapper(flow = maskFlow)
    public val maskState: FlowWrapper<Pair2<Bitmap?, Bitmap?>?> =
        FlowWrapper(flow = bgBitmapsFlow)

    public var pathPair: Pair2<String?, String?> = Pair2(
        first = null,
        second = null
    )

    public val isDownloading: MutableValue<Boolean> = MutableValue(value = false)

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
        ShapeMath.ioScope().launch(
            block = MosaicSaveCoroutine(
                viewModel = this,
                callback = { _: Unit -> },
                saveOperation = suspend {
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
                    bgBitmapsFlow.value = Pair2(maskBitmap, bgBitmap)
                    // Stored paths keep the authKey prefix but are not passed through
                    // resolveImagePath.
                    this@CutoutViewModel.pathPair = Pair2(
                        AppEffects.authKey + "/" + bgPath,
                        AppEffects.authKey + "/" + maskPath
                    )
                }
            )
        )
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
        pair.value = Pair2(previousCategory, selectedCategory)
    }

    public fun selectBgCategory(selectedCategory: EffectCategoryModel) {
        val pair = bgCategoryPair
        val currentPair = pair.value
        val previousCategory = currentPair?.second
        previousCategory?.isActive = false
        selectedCategory.isActive = true
        pair.value = Pair2(previousCategory, selectedCategory)
    }

    public fun selectShapeCategory(selectedCategory: EffectCategoryModel) {
        val pair = shapeCategoryPair
        val currentPair = pair.value
        val previousCategory = currentPair?.second
        previousCategory?.isActive = false
        selectedCategory.isActive = true
        pair.value = Pair2(previousCategory, selectedCategory)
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
