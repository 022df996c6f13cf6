/*
 * Handles taps on neon categories: sets isReady, scrolls optionRecyclerView so the item at the
 * category's startingIndex is at the list start, schedules an impression check, then selects the
 * category.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

class NeonImpressionListener(
    private val fragment: NeonEffectFragment
) : ItemsAdapter.OnItemClickListener {
    override fun onItemClick(view: View, model: ImageOptions) {
        val categoryModel = model as EffectCategoryModel
        fragment.isReady = true
        val layoutManager = fragment.binding!!.optionRecyclerView.layoutManager
        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            categoryModel.startingIndex,
            0
        )
        fragment.impressionHelper?.scheduleViewCheck()
        fragment.getViewModel().selectCategory(categoryModel)
    }

}
