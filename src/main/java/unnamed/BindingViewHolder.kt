package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the binding with the holder; itemView is always binding.root.
 */
class BindingViewHolder<B : BindingRef>(val binding: B) :
    RecyclerView.ViewHolder(binding.root)
