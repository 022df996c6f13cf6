/*
 * Binds one blur item's thumbnail, selection state and click to the fragment. Each bind also sets
 * the panel's close and save handlers again.
 */
package unnamed

import android.view.View
import androidx.core.view.isVisible

class ItemBinder(val fragment: LayoutToolsFragment2) : ViewBinder<BlurInfoModel> {
    override fun bindView(itemView: View, item: BlurInfoModel) {
        item as BlurInfoModel
        val itemViewBinding: BlurToolsItemBinding? = BlurToolsItemBinding.bind(itemView)
        itemViewBinding?.thumbnailImage?.setImageBitmap(item.bitmap)
        itemViewBinding?.selectionIcon?.isSelected = item.selected
        itemViewBinding?.itemContainer?.setOnClickListener {
            fragment.onBlurItemClicked(item)
        }
        (fragment.binding!! as LayoutToolsBinding).closeButton.setOnClickListener {
            fragment.activity?.finish()
        }
        (fragment.binding!! as LayoutToolsBinding).saveButton.setOnClickListener {
            // Save forwards to the listener only while the close button is visible.
            if ((fragment.binding!! as LayoutToolsBinding).closeButton.isVisible) {
                fragment.listener?.onSaveCollageClicked()
            }
        }
    }
}

/** The blur panel's binding (LayoutToolsFragment2): its close and save buttons. */
typealias LayoutToolsBinding = BlurToolsFragmentBinding
