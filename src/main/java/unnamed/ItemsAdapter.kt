/*
 * Binds a list of ImageOptions items into RecyclerView rows, each inflated from one data-binding
 * layout. setItems replaces the whole list and refreshes every row, and each bind stamps the item
 * with its position and the click listener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class ItemsAdapter<T : ImageOptions>(val layoutId: Int) :
    RecyclerView.Adapter<ItemsAdapter.ItemViewHolder<T>>() {


    val items = ArrayList<T>()


    var listener: OnItemClickListener? = null

    fun interface OnItemClickListener {
        fun onItemClick(view: View, item: ImageOptions)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<T> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, parent, false)
        return ItemViewHolder<T>(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder<T>, position: Int) {
        val item = items[position]
        // The position is rewritten on every bind, so an item's index follows its current row; a
        // null listener leaves whatever listener the item already held.
        item.index = position
        if (listener != null) {
            item.selectedItem = listener!!
        }
        holder.binding.setVariable(2, item)
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(items: List<T>) {
        // A copy is taken first, so passing this adapter's own list back in still works.
        val list: List<T> = items.toList()
        this.items.clear()
        this.items.addAll(list)
        notifyDataSetChanged()
    }

    class ItemViewHolder<T : ImageOptions>(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.getRoot())
}

/**
 * This alias only gives a second name to the same adapter class.
 */
typealias RecyclerImpressionAdapter<T> = ItemsAdapter<T>
