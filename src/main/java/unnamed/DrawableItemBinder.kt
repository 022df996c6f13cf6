package unnamed

import android.view.View

class DrawableItemBinder(val fragment: HomeToolsFragment) : ViewBinder<ButtonInfoModel> {

    override fun bindView(itemView: View, item: ButtonInfoModel) {
        // Throws if the fragment has no context. The binding is made on first bind.
        val itemViewBinding = ToolButtonItemBinding.bind(itemView)
        val icon = fragment.context!!.resources.getDrawable(item.drawableId)
        itemViewBinding.iconImage.setImageDrawable(icon)
        itemViewBinding.labelText.text = item.name
        itemViewBinding.buttonRoot.setOnClickListener {
            fragment.onButtonClicked(item.buttonType)
        }
    }
}
