/*
 * Binds each ratio entry to a RatioItemModelBinding row: its title text, its image resource and
 * selected state, and a click listener built from the item, the fragment and the position.
 */
package unnamed

class ImageItemBinder(
    val listener: RatioToolsFragment
) : BindingListAdapter<RatioInfoModel, RatioItemModelBinding>() {

    override fun bindItem(binding: RatioItemModelBinding, item: RatioInfoModel, position: Int) {
        binding.title.setText(item.name)
        val drawableResId = item.drawableId
        val imageView = binding.image
        imageView.setImageResource(drawableResId)
        imageView.isSelected = item.isSelected
        // A new listener is made on every bind, so it holds the position as it was at this bind.
        binding.container.setOnClickListener(
            RatioItemClickListener(item, listener, position)
        )
    }
}
