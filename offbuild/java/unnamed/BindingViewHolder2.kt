package unnamed

class BindingViewHolder2(@JvmField val binding: ListItemBinding) : BaseViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
