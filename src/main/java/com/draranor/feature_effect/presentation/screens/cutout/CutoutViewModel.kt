/*
 * Holds the cutout screen's state as LiveData and flows: three item lists (backgrounds, smart
 * backgrounds kept in the cutout lists, and shapes), each with its categories. When a download
 * ends, setShapeSelected or checkBackgroundFile marks the item. If that item is the current
 * selectedItem, its layers are decoded through setBgBitmaps into bgBitmapsFlow and pathPair, and
 * the list's selection is rewritten. Each category tab keeps a (previous, current) pair so the old
 * tab can be switched off. Many members below return or hold the same LiveData objects, so a write
 * under one name shows under the others.
 */
package com.draranor.feature_effect.presentation.screens.cutout

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.StateFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppEffects
import unnamed.AppUtils
import unnamed.BackgroundItem
import unnamed.CutoutBg
import unnamed.CutoutItem
import unnamed.SetCutoutShapeBitmapJob
import unnamed.checkAndDetectMask
import unnamed.CutoutShape
import unnamed.CutoutShapesLoader
import unnamed.EffectCategoryModel
import unnamed.FileCheck
import unnamed.FileManager
import unnamed.ImageOptions
import unnamed.ioThenMain
import unnamed.MosaicSaveCoroutine
import unnamed.MutableValue
import unnamed.OverlayEffectsLoader
import unnamed.Pair2
import unnamed.ShapeMath

public class CutoutViewModel public constructor(
    val repository: OverlayEffectsLoader,
    val fileManager: FileManager,
    val settings: CutoutShapesLoader
) : ViewModel() {

    /**
     * The item the user last picked. setShapeSelected and checkBackgroundFile compare a downloaded
     * item's modelId with it, cast to BackgroundItem or CutoutItem. When it is of another type or
     * null, the cast yields null and no item counts as selected.
     */
    public var selectedItem: ImageOptions? = null
    /**
     * Set by updateTitles for CutoutItem and BackgroundItem, but not for CutoutShape.
     */
    public var lastSelected: Any? = null

    /**
     * Set by updateTitles when a CutoutShape is picked; activeCutoutShape reads and writes this
     * same field.
     */
    public var selectedShape: CutoutShape? = null
    /**
     * Backing store of isBgLocked.
     */
    public var isRefreshing: Boolean = false
    /**
     * Backing store of isShapeLocked.
     */
    public var isCancelled: Boolean = false

    @JvmField
    public val titleText: MutableLiveData<String> = MutableLiveData("Cutout")
    @JvmField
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

    /**
     * The selection indexes start at -1, a value no list position takes.
     */
    public val selectedBackgroundIndex: MutableLiveData<Int> = MutableLiveData(-1)
    public val selectedShapeIndex: MutableLiveData<Int> = MutableLiveData(-1)

    public val isEmpty: MutableLiveData<Boolean> = MutableLiveData(false)

    public val cutoutCategories: MutableValue<List<EffectCategoryModel>> = MutableValue()
    public val cutoutItems: MutableValue<List<CutoutItem>> = MutableValue()

    public val shapeCategories: MutableValue<List<EffectCategoryModel>> = MutableValue()
    public val shapeItems: MutableValue<List<CutoutShape>> = MutableValue()

    public val selectedBgIndex: MutableLiveData<Int> = MutableLiveData(-1)

    public val previewBitmap: MutableValue<Bitmap> = MutableValue()
    public val resultBitmap: MutableValue<Bitmap> = MutableValue()
    public val maskBitmap: MutableValue<Bitmap> = MutableValue()

    /**
     * Each category pair is (previous, current). It starts as two nulls, so the first selection
     * has no previous tab to deactivate.
     */
    public val bgCategoryPair: MutableValue<Pair2<EffectCategoryModel?, EffectCategoryModel?>> =
        MutableLiveData(Pair(null, null))

    public val cutoutCategoryPair: MutableValue<Pair2<EffectCategoryModel?, EffectCategoryModel?>> =
        MutableLiveData(Pair(null, null))

    public val shapeCategoryPair: MutableValue<Pair2<EffectCategoryModel?, EffectCategoryModel?>> =
        MutableLiveData(Pair(null, null))

    /**
     * Built once per instance from the creation time in milliseconds, e.g.
     * "<authKey>/cache/cutout_<millis>.png", so two instances created in different milliseconds
     * get different files.
     */
    public val cachePath: String = AppEffects.authKey + "/cache/cutout_" + System.currentTimeMillis() + ".png"

    public val selectedObject: MutableLiveData<Any?> = MutableLiveData(null)

    public val backgroundItems: MutableValue<List<BackgroundItem>> = MutableValue()
    public val backgroundCategories: MutableValue<List<EffectCategoryModel>> =
        MutableValue<List<EffectCategoryModel>>()

    /**
     * Written by setBgBitmaps as Pair2(mask layer, background layer); it starts as a pair of
     * nulls.
     */
    private val bgBitmapsFlow: MutableStateFlow<Pair2<Bitmap?, Bitmap?>?> =
        MutableStateFlow(value = Pair2(null, null))
    /**
     * Starts as null rather than as a pair of nulls.
     */
    private val maskFlow: MutableStateFlow<Pair2<Bitmap?, Bitmap?>?> =
        MutableStateFlow(value = null)

    /**
     * Read-only view of maskFlow.
     */
    public val bgBitmapsState: StateFlow<Pair<Bitmap?, Bitmap?>?> =
        maskFlow.asStateFlow()
    /**
     * Read-only view of bgBitmapsFlow, so collectors of maskState (and bitmapPairState) receive
     * the pairs that setBgBitmaps publishes.
     */
    public val maskState: StateFlow<Pair<Bitmap?, Bitmap?>?> =
        bgBitmapsFlow.asStateFlow()

    /**
     * Holds the authKey-prefixed paths of the last layers that setBgBitmaps decoded: the
     * background first, the mask second.
     */
    public var pathPair: Pair2<String?, String?> = Pair2(
        first = null,
        second = null
    )

    public val isDownloading: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Picks a list by flag: 1 for backgroundCategories, 2 for cutoutCategories, and 3 or any other
     * value for shapeCategories. It then returns the first category whose categoryName equals
     * text. Returns null when that list has not been loaded yet or nothing matches.
     */
    public fun findItem(text: String?, flag: Int): EffectCategoryModel? {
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
     * Sets the title to the item's category and the subtitle to that category's numberOfModels
     * plus a noun. For example, a BackgroundItem in category "Nature" whose category has 12 models
     * gives "Nature" and "12 Backgrounds". ImageOptions of any other type leave both texts
     * unchanged.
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
     * Decodes the background file and the mask file, both under the AppEffects.authKey root, on an
     * IO scope. Each decode has its own try, so an exception in one leaves only that bitmap null.
     * BitmapFactory.decodeFile returns null for a file it cannot read.
     */
    public fun setBgBitmaps(bgPath: String, maskPath: String?) {
        ShapeMath.createScope(Dispatchers.IO).launch {
            // The callback is empty, so nothing runs on the main thread once the work is done.
            ioThenMain(
                callback = { _: Unit? -> },
                work = suspend {
                    var bgBitmap: Bitmap? = null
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
                    // The mask goes first and the background second. The flow is set before
                    // pathPair, so a collector reacting at once may still read the previous paths.
                    bgBitmapsFlow.value = Pair2(maskBitmap, bgBitmap)
                    // For example, bgPath "bg/1.png" is stored as "<authKey>/bg/1.png".
                    this@CutoutViewModel.pathPair = Pair2(
                        AppEffects.authKey + "/" + bgPath,
                        AppEffects.authKey + "/" + maskPath
                    )
                }
            )
        }
    }


    /**
     * Marks selected only the items whose modelId equals the given item's and clears the rest. It
     * then assigns the same, in-place-mutated list back, so that observers of backgroundItems are
     * notified.
     */
    public fun updateShapeSelection(selectedItem: BackgroundItem) {
        val items = backgroundItems.value ?: return
        items.forEach { item ->
            item.isSelected = item.modelId == selectedItem.modelId
        }
        backgroundItems.value = items
    }

    /**
     * Same as updateShapeSelection, but over cutoutItems.
     */
    public fun updateBackgroundSelection(selectedItem: CutoutItem) {
        val items = cutoutItems.value ?: return
        items.forEach { item ->
            item.isSelected = item.modelId == selectedItem.modelId
        }
        cutoutItems.value = items
    }

    /**
     * Handles a download result for the background item with modelId id. It clears that item's
     * loading flag and marks it missing when isDownloaded is false. Only on success are all items'
     * selected flags recomputed against selectedItem. For example, with id 7 downloaded and
     * selectedItem a BackgroundItem whose modelId is 7, item 7's filePath is loaded with no mask,
     * and item 7 is marked selected.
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
        if (isDownloaded && selectedShape != null) {
            // The !! is needed because selectedShape is a local var that the forEach lambda
            // assigns, so Kotlin cannot smart-cast it to non-null.
            if (selectedShape!!.modelId == ((selectedItem as? BackgroundItem)?.modelId)) {
                setBgBitmaps(selectedShape!!.filePath, null)
                updateShapeSelection(selectedShape!!)
            }
        }
    }

    /**
     * Turns off the current category and turns on the new one, then stores the pair (old current,
     * new). Picking the same category twice sets its isActive to false and then to true, and
     * stores (c, c).
     */
    public fun selectCutoutCategory(selectedCategory: EffectCategoryModel) {
        val pair = cutoutCategoryPair
        val currentPair = pair.value
        val previousCategory = currentPair?.second
        previousCategory?.isActive = false
        selectedCategory.isActive = true
        pair.value = Pair2(previousCategory, selectedCategory)
    }

    /**
     * Same steps as selectCutoutCategory, on bgCategoryPair.
     */
    public fun selectBgCategory(selectedCategory: EffectCategoryModel) {
        val pair = bgCategoryPair
        val currentPair = pair.value
        val previousCategory = currentPair?.second
        previousCategory?.isActive = false
        selectedCategory.isActive = true
        pair.value = Pair2(previousCategory, selectedCategory)
    }

    /**
     * Same steps as selectCutoutCategory, on shapeCategoryPair.
     */
    public fun selectShapeCategory(selectedCategory: EffectCategoryModel) {
        val pair = shapeCategoryPair
        val currentPair = pair.value
        val previousCategory = currentPair?.second
        previousCategory?.isActive = false
        selectedCategory.isActive = true
        pair.value = Pair2(previousCategory, selectedCategory)
    }

    /**
     * Like setShapeSelected, but for cutoutItems. For the matching item, whether it is downloaded
     * comes from a disk check with FileCheck, not from the caller's flag. That check decides both
     * the missing flag and whether the layers load.
     */
    public fun checkBackgroundFile(id: Int, isDownloaded: Boolean) {
        val items = cutoutItems.value ?: return
        var isFileDownloaded = isDownloaded
        var selectedBackground: CutoutItem? = null
        items.forEach { item ->
            if (item.modelId == id) {
                val filePath = "${AppEffects.authKey}/${item.filePath}"
                // Strips the extension after the last dot, e.g. "<authKey>/smart/a.png" becomes
                // "<authKey>/smart/a". A path with no dot makes lastIndexOf return -1, and
                // substring(0, -1) then throws.
                val fileName = filePath.substring(0, filePath.lastIndexOf('.'))
                val file = FileCheck(filePath, fileName)
                isFileDownloaded = file.exists()
                item.isMissing = !isFileDownloaded
                item.isLoading = false
                selectedBackground = item
            }
            // The selection flags still follow the caller's isDownloaded, not the disk check.
            if (isDownloaded) {
                item.isSelected = item.modelId == (selectedItem as? CutoutItem)?.modelId
            }
        }
        cutoutItems.value = items
        if (isFileDownloaded && selectedBackground != null) {
            if (selectedBackground!!.modelId == ((selectedItem as? CutoutItem)?.modelId)) {
                // Smart backgrounds load both layers, bgPath and maskPath, unlike
                // setShapeSelected, which passes a null mask.
                setBgBitmaps(selectedBackground!!.bgPath, selectedBackground!!.maskPath)
                updateBackgroundSelection(selectedBackground!!)
            }
        }
    }

    // ---- The cutout screen's state, and the names its screen, binding and listeners use ----

    /**
     * False until the person mask is on the cutout view; notReadyLayout covers the screen
     * meanwhile.
     */
    @JvmField
    public val isReady: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * The tab row and the lists; hidden while the manual mask tools are open.
     */
    public val isMenuVisible: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * True while the manual mask tools are open; back then only leaves them.
     */
    public val isEditing: MutableLiveData<Boolean> = MutableLiveData(false)
    public val isDetailVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * cutoutView and its sliders card; hidden once the person is placed as a sticker.
     */
    public val isVisible: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * The selected background or shape is locked: the pro / watch-ad bar replaces the save row.
     */
    public val isPremiumLocked: MutableLiveData<Boolean> = MutableLiveData(false)

    @JvmField
    public val showRemoveBgButton: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * Id of the selected tab button (backgrounds, smart backgrounds, cutout or shape).
     */
    public val selectedToolId: MutableLiveData<Int> = MutableLiveData()

    /**
     * Id of the selected manual tool button (brush or eraser).
     */
    public val selectedTool: MutableLiveData<Int> = MutableLiveData()

    /**
     * Follow the cutout view's mask history (undo and redo buttons).
     */
    public val canUndo: MutableLiveData<Boolean> = MutableLiveData(false)
    public val canRedo: MutableLiveData<Boolean> = MutableLiveData(false)

    public val panelVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    public val shapePanelVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    public val featureSelected: MutableLiveData<Boolean> = MutableLiveData(false)
    public var shapeMode: Boolean = false

    /**
     * Set when a background download fails.
     */
    public val downloadFailed: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * The selected shape's bitmap (see SetCutoutShapeBitmapJob), drawn by the cutout view.
     */
    public val shapeBitmapFlow: MutableStateFlow<Bitmap?> = MutableStateFlow(null)

    /**
     * The saved picture (background, person, front layer), handed to the editor.
     */
    public val backgroundBitmap: MutableLiveData<Bitmap> = MutableLiveData()

    // The same values under the names the binding (Java fields) reads.
    @JvmField public val modeEnabled: MutableLiveData<Boolean> = isMenuVisible
    @JvmField public val blurState: MutableLiveData<Boolean> = isBusy
    @JvmField public val blurLoading: MutableLiveData<Boolean> = isLoading
    /**
     * saving is isVisible itself, the flag that shows or hides the cutout view.
     */
    @JvmField public val saving: MutableLiveData<Boolean> = isVisible
    @JvmField public val showAd: MutableLiveData<Boolean> = isPremiumLocked
    /**
     * imageChanged and processed are canRedo and canUndo under other names.
     */
    @JvmField public val imageChanged: MutableLiveData<Boolean> = canRedo
    @JvmField public val processed: MutableLiveData<Boolean> = canUndo
    /**
     * selectedColor is selectedToolId, the selected tab id, and not a color value.
     */
    @JvmField public val selectedColor: MutableLiveData<Int> = selectedToolId

    // The same values under the names the screen and its listeners use.
    public val bitmapFlow: MutableLiveData<Bitmap> get() = previewBitmap
    /**
     * Each of these getters returns an existing object on every read; nothing new is created.
     */
    public val sourceBitmap: MutableLiveData<Bitmap> get() = previewBitmap
    public val cutoutBgCategories: MutableLiveData<List<EffectCategoryModel>> get() = backgroundCategories
    public val cutoutBgItems: MutableLiveData<List<CutoutBg>> get() = backgroundItems
    public val smartBgCategories: MutableLiveData<List<EffectCategoryModel>> get() = cutoutCategories
    public val smartBgItems: MutableLiveData<List<CutoutItem>> get() = cutoutItems
    public val cutoutShapeCategories: MutableLiveData<List<EffectCategoryModel>> get() = shapeCategories
    public val cutoutShapeItems: MutableLiveData<List<CutoutShape>> get() = shapeItems
    public val shapes: MutableLiveData<List<CutoutShape>> get() = shapeItems
    public val selectedBackground get() = bgCategoryPair
    public val selectedSmartBg get() = cutoutCategoryPair
    public val selectedCutoutShape get() = shapeCategoryPair
    /**
     * loadingState is isProcessing.
     */
    public val loadingState: MutableLiveData<Boolean> get() = isProcessing
    public val selectedTabId: MutableLiveData<Int> get() = selectedToolId
    public val currentItem: MutableLiveData<Any?> get() = selectedObject
    public val resultState: MutableLiveData<Bitmap> get() = previewBitmap
    public val cutoutBackgroundsLiveData: MutableLiveData<List<CutoutBg>> get() = backgroundItems
    public val categoryLiveData: MutableLiveData<List<EffectCategoryModel>> get() = backgroundCategories
    public val bitmapPairState get() = maskState
    /**
     * isDetecting and replicationToggle both return isBusy, which blurState also holds. All four
     * names refer to one LiveData.
     */
    public val isDetecting: MutableLiveData<Boolean> get() = isBusy
    public val detectedBitmap: MutableLiveData<Bitmap> get() = maskBitmap
    /**
     * me is isReady.
     */
    public val me: MutableLiveData<Boolean> get() = isReady
    /**
     * onMaskUpdated is isLoading, which blurLoading also holds.
     */
    public val onMaskUpdated: MutableLiveData<Boolean> get() = isLoading
    public val replicationToggle: MutableLiveData<Boolean> get() = isBusy

    /**
     * The selected background is locked (see isRefreshing).
     */
    public var isBgLocked: Boolean
        get() = isRefreshing
        set(value) {
            isRefreshing = value
        }

    /**
     * The selected shape is locked (see isCancelled).
     */
    public var isShapeLocked: Boolean
        get() = isCancelled
        set(value) {
            isCancelled = value
        }

    public var activeCutoutShape: CutoutShape?
        get() = selectedShape
        set(value) {
            selectedShape = value
        }

    /**
     * selectCutoutBgCategory and selectInF both update bgCategoryPair.
     */
    public fun selectCutoutBgCategory(category: EffectCategoryModel) = selectBgCategory(category)
    public fun selectInF(category: EffectCategoryModel) = selectBgCategory(category)
    public fun selectSmartBgCategory(category: EffectCategoryModel) = selectCutoutCategory(category)
    /**
     * selectSmartBgCategory and onCategorySelected both update cutoutCategoryPair.
     */
    public fun onCategorySelected(category: EffectCategoryModel) = selectCutoutCategory(category)
    public fun selectCutoutShapeCategory(category: EffectCategoryModel) = selectShapeCategory(category)
    /**
     * Only updates the titles, with no change to any list's selection.
     */
    public fun loadItem(options: ImageOptions) = updateTitles(options)

    /**
     * Finds the person in the photo (the cached mask, else by detection) off the main thread.
     */
    public fun checkAndDetectMaskJob() {
        // Runs in viewModelScope on Dispatchers.IO, so the work is cancelled when the ViewModel is
        // cleared. The helper receives this ViewModel so it can write the results to its fields.
        viewModelScope.launch(Dispatchers.IO) { checkAndDetectMask(this@CutoutViewModel) }
    }

    /**
     * Decodes the shape file (a path under the packs' root) off the main thread into
     * shapeBitmapFlow.
     */
    public fun processWithBitmap(shapeFileName: String) {
        // Runs on Dispatchers.IO inside viewModelScope, so the decode stays off the main thread
        // and ends with the ViewModel.
        viewModelScope.launch(Dispatchers.IO) {
            SetCutoutShapeBitmapJob(shapeFileName, this@CutoutViewModel).run()
        }
    }
}
