package unnamed

import android.view.View

class DrawableItemBinder(val fragment: HomeToolsFragment) : ViewBinder<ButtonInfoModel> {

    override fun bindView(itemView: View, item: Any) {
        item as ButtonInfoModel
        // Throws if the view has no ToolButtonItemBinding or the fragment has no context.
        val itemViewBinding = (BindingUtils.getBinding(itemView) as ToolButtonItemBinding?)!!
        val d = fragment.context!!.resources.getDrawable(item.drawableId)
        itemViewBinding.iconImage.setImageDrawable(d)
        itemViewBinding.labelText.text = item.name
        itemViewBinding.buttonRoot.setOnClickListener {
            fragment.onButtonClicked(item.id)
        }
    }
}
