/*
 * On an item click, casts the item to EffectBlendingMode, stores its mode in the fragment's view
 * model, then passes it to blendViewCallbacks.
 */
package unnamed

import android.view.View

class OverlayImageItemListener(private val fragment: OverlayImageFragment) : ItemAdapter.ItemClickListener {
    override fun onItemClick(view: View, item: ListItem) {
        val mode = (item as EffectBlendingMode).mode
        fragment.getViewModel().selectBlendMode(mode)
        fragment.blendViewCallbacks.onEffectSelected(mode)
    }
}
