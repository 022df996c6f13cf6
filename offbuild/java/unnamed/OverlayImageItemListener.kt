package unnamed

import android.view.View

class OverlayImageItemListener(private val fragment: OverlayImageFragment) : ItemAdapter.ItemClickListener {
    override fun onItemClick(view: View, item: ListItem?) {
        // A null item, or an item of another type, throws here.
        val mode = (item as EffectBlendingMode).mode
        fragment.viewModel.selectBlendMode(mode)
        fragment.blendViewCallbacks.onBlendModeSelected(mode)
    }
}
