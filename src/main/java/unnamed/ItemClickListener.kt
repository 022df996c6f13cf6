/*
 * Treats each tapped item as an EffectBlendingMode, selects its mode in the view model, then
 * notifies the optional listener.
 */
package unnamed

import android.view.View

class ItemClickListener(val viewModel : EffectEraseFragment): ItemAdapter.ItemClickListener {
    override fun onItemClick(view: View, item: ListItem) {
        val blendingMode = item as EffectBlendingMode
        val mode = blendingMode.mode
        viewModel.getViewModel().selectMode(mode)
        viewModel.listener?.onEffectSelected(mode)
    }
}
