package unnamed

import androidx.lifecycle.lifecycleScope

/**
 * Loads the cutout screen's three lists from the effect database: the cutout backgrounds, the
 * smart backgrounds (background effects) and the shapes, with their categories.
 */
suspend fun collectCutoutState(fragment: CutoutScreenFragment) {
    val viewModel = fragment.getViewModel()
    FetchCutoutBackgroundsJob.run(viewModel)
    fetchCutoutSmartBackgrounds(viewModel)
    FetchCutoutShapesCoroutine(viewModel).invoke(fragment.lifecycleScope)
}

/**
 * Shows the chosen background's layers (back and front bitmaps) behind the person while the view
 * is started.
 */
suspend fun collectCutoutBitmap(fragment: CutoutScreenFragment) = CutoutBitmapObserver(fragment).observe()

/**
 * Shows the chosen shape on the cutout view while the view is started.
 */
suspend fun collectCutoutResults(fragment: CutoutScreenFragment) =
    CutoutScreenObserverCoroutine(fragment).invoke(fragment.lifecycleScope)
