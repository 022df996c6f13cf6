package unnamed

import android.view.View

/**
 * Drip screen colour list: the clicked colour becomes the drip view's background colour and the
 * active item of the colour list.
 */
class DripColorClickListener(private val fragment: DripEffectFragment) : ItemAdapter.ItemClickListener {
    override fun onItemClick(view: View, item: ListItem) {
        // This cast throws if the item is not an EffectColorModel.
        val color = item as EffectColorModel
        val code = color.colorCodeStr ?: return
        fragment.binding!!.dripView.setDripColor(code)
        fragment.binding!!.dripView.invalidate()
        val list = fragment.getViewModel().colorItems.value ?: return
        for (entry in list) {
            entry.active = entry.modelId == color.modelId
        }
        fragment.getViewModel().colorItems.value = list
    }
}
