/*
 * Handles a tap on a cutout item. It records the item as the view model's selection, then reuses
 * the item's existing shape directory or starts a download. It sets the refreshing flag from the
 * item's smart-background settings, and finally loads the item and updates the fragment's category
 * and selection state.
 */
package unnamed

import android.view.View
import com.draranor.feature_effect.presentation.screens.cutout.CutoutViewModel
import java.io.File

/**
 *  Handles taps on cutout shape items.
 */
internal class CutoutItemClickListener2(
    private val fragment: CutoutScreenFragment
) : ItemsAdapter.OnItemClickListener {

    override fun onItemClick(view: View, item: ImpressionModel) {
        val categorySelector = fragment.categorySelector
        val li = item as CutoutItem

        val viewModel: CutoutViewModel = fragment.viewModel
        viewModel.selectedItem = li

        // If the item's directory already exists under RectUtil.filesPath, its backgrounds are used
        // directly; otherwise a download task is started.
        val shapesDir = File(RectUtil.filesPath + "/" + li.fileName.substringBeforeLast('.'))
        if (shapesDir.exists()) {
            viewModel.setBgBitmaps(li.bgLight, li.bgDark)
            viewModel.updateBackgroundSelection(li)
        } else {
            viewModel.downloadResource(li)

        }

        // Refreshing is true only for a smart-background item whose category the engine lacks
        // under "cutout_smartbg_" while the engine is disabled; a null engine hits the !! and, via
        // the catch, also yields true.
        viewModel.isRefreshing = if (li.smartBg) {
            val engine = EffectModuleLoader.engine
            if (engine == null || !engine.hasValue("cutout_smartbg_", li.category)) {
                try {
                    val enabled = EffectModuleLoader.engine?.getIsEnabled()
                    !enabled!!
                } catch (e: Exception) {
                    true
                }
            } else {
                false
            }
        } else {
            false
        }

        fragment.selectedCategory = li.categoryLabel ?: ""
        fragment.pendingAction = BooleanSetRunnable(0)
        viewModel.loadItem(li)
        fragment.updateSelectionUi()
        categorySelector.onCategorySelected(li.category, 2)
        CutoutScreenFragment.onItemApplied(fragment, 2, li.id)
    }
}
