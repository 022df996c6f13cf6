package unnamed

class BindingViewHolder2(@JvmField val binding: ListItemBinding) : BaseViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
}

/** The grid cell's binding, as MediaListAdapter builds it. */
typealias ListItemBinding = NcItemMediaGridBinding
