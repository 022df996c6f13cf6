package unnamed

class BindingViewHolder3(val binding: ItemRowBinding) : BaseViewHolder(binding.root) {
    companion object {
        /**
         * This holder's view type is fixed at 0.
         */
        val viewType: Int = 0
    }
}

/** The list row's binding, as MediaListAdapter builds it. */
typealias ItemRowBinding = NcItemMediaListBinding
