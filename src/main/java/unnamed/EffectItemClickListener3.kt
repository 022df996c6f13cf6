package unnamed

import android.view.View

/**
 * Listener for clicks on an effect blending mode item.
 * Passes the selected mode to the view model and to the tool listener.
 *
 * @param fragment The [LightfxImageFragment] that owns the effect list.
 */
internal class EffectItemClickListener3(
    private val fragment: LightfxImageFragment
) : ItemAdapter.ItemClickListener {

    /**
     * Called when an effect blending mode item is clicked.
     *
     * @param parent The clicked view.
     * @param item The [ListItem] that was clicked (an [EffectBlendingMode]).
     */
    override fun onItemClick(parent: View, item: ListItem) {
        // The cast throws if a list item of another type is bound to this listener.
        val blendingMode = item as EffectBlendingMode
        // The view model is updated first, then the tool listener gets the same mode.
        fragment.getViewModel().updateBlendMode(blendingMode.mode)
        fragment.toolListener.onEffectSelected(blendingMode.mode)
    }
}
