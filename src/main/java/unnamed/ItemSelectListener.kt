/*
 * Click listener for a TextFragment's gradient list. It passes the picked GradientModel to the
 * fragment's parentListener, if set, then marks as active only the items whose id matches the
 * pick.
 */
package unnamed

import android.view.View

class ItemSelectListener(val fragment: TextFragment) :
    ItemAdapter.ItemClickListener {
    override fun onItemClick(view: View, item: BaseRemoteModel) {
        // An item that isn't a GradientModel throws ClassCastException.
        val gradientModel = item as GradientModel
        val textFragment = fragment
        val parentListener = textFragment.parentListener
        if (parentListener != null) {
            parentListener.onColorPicked(gradientModel)
        }
        val viewModel = textFragment.viewModel
        val value: List<GradientModel>? = viewModel.stickerItems.value
        if (value != null) {
            for (gradientModel2: GradientModel in value) {
                // Matching is by id, so several items that share the picked id all become active.
                gradientModel2.isActive = gradientModel2.id == gradientModel.id
            }
            viewModel.stickerItems.value = value
        }
    }
}

/** The text screen's gradient list listener. */
typealias GradientItemClickListener = ItemSelectListener
