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
