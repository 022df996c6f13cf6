package unnamed

/**
 * Hands binding.root to BaseViewHolder as the item view; the binding itself is not kept.
 */
class AdViewHolder(binding: ItemAdViewBinding) : BaseViewHolder(binding.root) {}

/** The ad slot's binding, as MediaListAdapter builds it. */
typealias ItemAdViewBinding = NcItemAdViewBinding
