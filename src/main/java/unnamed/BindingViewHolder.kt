/*
 * RecyclerView holder that keeps a view binding and uses its root as the item view.
 */
package unnamed

import androidx.viewbinding.ViewBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder<B : ViewBinding>(val binding: B) :
    RecyclerView.ViewHolder(binding.root)
