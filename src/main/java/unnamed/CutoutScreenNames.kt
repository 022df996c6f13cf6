package unnamed

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.draranor.feature_effect.presentation.views.cutout.CutoutBgView
import com.draranor.feature_effect.presentation.views.cutout.CutoutView
import com.draranor.feature_sticker.view.StickerView
import kotlinx.coroutines.Job

/*
 * The other names under which the cutout screen's code (its fragment, listeners, hubs, use cases
 * and items) calls classes and members that exist.
 */

typealias CutoutScreenFragmentBinding = CutoutBinding
typealias FragmentCutoutScreenBinding = CutoutBinding
typealias FragmentCutoutBinding = CutoutBinding
typealias CategorySelectorScrollListener = CutoutScreenFragment.CategorySelector
typealias EditorCallbackBase = DownloadListener3
typealias EditorResultListener = ImageSelectionCallback
typealias CutoutShapeModel = CutoutShape
typealias ShapeModel = CutoutShape
typealias ModelItem = ImageOptions
typealias ButtonInfo = ImageOptions
typealias CutoutModel = CutoutBg
typealias CutoutBgItem = CutoutBg
typealias BackgroundItem = CutoutBg
typealias CutoutBackgroundModel = CutoutBg
typealias CutoutBackgroundCategoryModel = EffectCategoryModel
typealias BackgroundEffectModel = CutoutItem
typealias CutoutProcessor = CutoutProcessing
typealias CutoutShapesResult = GetCutoutShapesResult
typealias CutoutBackgroundsResult = GetCutoutBackgroundsResult
typealias BackgroundDataSource = MediaProcessingCallbacks
typealias FileManager = FontRepository
typealias AppEffects = EffectModuleLoader
typealias ImpressionAnalyticsHelper = ImpressionTracker

// The cutout screen's views under the names of its Kotlin callers.

/** The cutout background categories. */
val CutoutBinding.recyclerView: RecyclerView get() = rvBGTitle

/** The smart background categories. */
val CutoutBinding.optionList: RecyclerView get() = rvSmartBGTitle
val CutoutBinding.maskView: CutoutView get() = cutoutView
val CutoutBinding.previewView: CutoutView get() = cutoutView
val CutoutBinding.bgView: CutoutBgView get() = cutOutBgView
val CutoutBinding.bankView: StickerView get() = stickerView

/** The cut-out person trimmed to its mask, as the save reads it (each read frees the previous one). */
val CutoutView.maskBitmapSticker: Bitmap? get() = getMaskBitmapSticker()

// The effect database's cutout lists.
suspend fun MediaProcessingCallbacks.fetchAll(): List<CutoutBackground> = getCutoutBgs()
suspend fun MediaProcessingCallbacks.getShapeCategories(): List<CutoutShapeCategory> = getCutoutShapes()

// The editor's callback.
fun ImageSelectionCallback.onClose() = clear()

fun ImageSelectionCallback.onImpressionsCollected(
    selectedIds: List<Set<Int>>,
    categoryIds: List<Set<Int>>,
    types: List<FeatureType>
) = onSectionsChanged(selectedIds, categoryIds, types)

fun ImageSelectionCallback.onBitmapSelected(bitmap: Bitmap, processor: ImageProcessor?) =
    onBitmapProcessed(bitmap, processor!!)

// Impression tracking of the screen's lists.
fun ImpressionTracker.startTracking(
    impressionType: FeatureType,
    shouldAccumulate: Boolean,
    impressionTrackingEnabled: Boolean,
    impressionIntervalMinutes: Int
) = start(impressionType, shouldAccumulate, impressionTrackingEnabled, impressionIntervalMinutes)

fun ImpressionTracker.isPaused(): Boolean = isScheduledTaskStopped()
fun ImpressionTracker.resumeTracking() = schedulePeriodicCheck()
fun ImpressionTracker.pauseTracking() = shutdownExecutor()
fun ImpressionTracker.Companion.release(tracker: ImpressionTracker) = cancelTracking(tracker)

internal fun AnalyticsEventLogger.logEvent(event: Any) = addEvent(event)
internal fun AnalyticsEventLogger.logImpression(position: Int) = addEvent(position)

// The sticker view holding the cut-out person.
val StickerView.selectedSticker get() = _currentItem
val StickerView.stickers: LinkedHashMap<Int, OverlayModel> get() = getBank()

fun StickerView.clearSelection() {
    _currentItem.value = null
    invalidate()
}

// The app host's answers (locks, subscription).
fun AdService.getIsEnabled(): Boolean = isEnabled()
fun AdService.isWatermarkEffectAvailable(prefix: String, name: String?): Boolean = hasValue(prefix, name.orEmpty())

/**
 * Runs work on IO for the view model, then callback with its result on the main thread.
 */
fun <T> launchWithCallback(viewModel: ViewModel, callback: (T?) -> Unit, work: suspend () -> T?): Job =
    launchIoThenMain(viewModel, work, callback)
