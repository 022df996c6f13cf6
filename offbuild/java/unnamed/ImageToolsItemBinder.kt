/*
 * Fills one image-tool row from its ImageToolsModel: the icon comes from the model's drawable
 * resource and the label from its name, and a click listener is tied to the fragment and model.
 */
package unnamed

import android.view.View

class ImageToolsItemBinder(@JvmField val fragment: ImageToolsFragment) : ViewBinder<ImageToolsModel> {
    override fun bindView(itemView: View, item: Any) {
        val model = item as ImageToolsModel
        val binding = BindingHelper.getBinding<ImageToolItemBinding>(itemView)!!
        // The !! throws when the fragment has no context at bind time.
        val context = fragment.context!!
        val drawable = context.resources.getDrawable(model.optionDrawable)
        binding.toolIcon.setImageDrawable(drawable)
        binding.toolName.text = model.optionName
        binding.toolItem.setOnClickListener(ImageToolsClickListener(fragment, model))
    }
}
