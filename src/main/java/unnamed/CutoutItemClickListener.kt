package unnamed

import android.view.View
import java.io.File

/**
 * Handles taps on cutout background items: the background is selected, shown when its file is
 * there or downloaded first, and its lock (a pro background the user has neither subscribed to
 * nor unlocked under "cutout_bg_") decides the pro bar.
 */
internal class CutoutItemClickListener(
    private val fragment: CutoutScreenFragment
) : ItemsAdapter.OnItemClickListener {

    override fun onItemClick(view: View, item: ImageOptions) {
        val categorySelector = fragment.categorySelector
        // Only CutoutBg is expected here; any other ImageOptions throws ClassCastException.
        val bg = item as CutoutBg

        val viewModel = fragment.getViewModel()
        viewModel.selectedItem = bg

        // The background file (bgImagePath, under the packs' root) is used when present;
        // otherwise a download task is started.
        if (File(EffectModuleLoader.authKey + "/" + bg.bgImagePath).exists()) {
            viewModel.setBgBitmaps(bg.bgImagePath, null)
            viewModel.updateShapeSelection(bg)
        } else {
            viewModel.downloadResource(bg)
        }

        viewModel.isRefreshing = if (bg.isPro) {
            val engine = EffectModuleLoader.engine
            if (engine == null || !engine.hasValue("cutout_bg_", bg.category)) {
                // With a null engine, enabled!! throws, and the catch turns that into true.
                try {
                    !EffectModuleLoader.engine?.isEnabled()!!
                } catch (e: Exception) {
                    true
                }
            } else {
                false
            }
        } else {
            false
        }

        fragment.selectedCategory = bg.category
        fragment.pendingAction = BooleanSetRunnable(0)
        viewModel.updateTitles(bg)
        fragment.updateUiVisibility()
        categorySelector.updateCategorySelection(bg.category, 1)
        CutoutScreenFragment.onItemApplied(fragment, 1, bg.id)
    }
}
