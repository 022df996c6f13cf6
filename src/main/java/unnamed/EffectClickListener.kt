/*
 * Handles a crop-ratio item click: marks only the clicked item active, resubmits the list, then
 * applies its ratio to the crop view.
 */
package unnamed

import android.view.View

class EffectClickListener(
    private val adapter: ItemAdapter<CropModel>,
    private val itemList: kotlin.jvm.internal.Ref.ObjectRef<List<CropModel>>,
    private val fragment: CropFragment
) : ItemAdapter.ItemClickListener {
    override fun onItemClick(view: View, item: ListItem) {
        val effect = item as CropModel
        val items = itemList.element

        items.forEachIndexed { i, m ->
            m.isActive = i == effect.index
        }
        adapter.submitList(items)

        // Throws if the fragment's binding is null.
        fragment.binding!!.cropView.setCropRect(fragment.cropRect, effect.modelRatio)
    }
}
