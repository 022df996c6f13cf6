package unnamed

class ImageItemBinder(
    val listener: RatioToolsFragment
) : BindingListAdapter() {

    override fun bindItem(binding: cb4, item: Any?, position: Int) {
        var binding: RatioItemBinding = binding as RatioItemBinding
        var item: RatioInfoModel = item as RatioInfoModel
        binding.title.setText(item.name)
        val drawableResId = item.drawableId
        val imageView = binding.image
        imageView.setImageResource(drawableResId)
        imageView.isSelected = item.isSelected
        // The click listener captures the position at bind time and replaces any listener left
        // from a previous bind of this view.
        binding.container.setOnClickListener(
            RatioItemClickListener(item, listener, position)
        )
    }
}
