/*
 * Shows a list of remote models with one data-binding layout per row. submitList replaces the
 * backing list and redraws every row, and onCreateViewHolder inflates layoutId. onBindViewHolder
 * stamps each item with its position and the current listener before handing it to the binding.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class ItemAdapter<T : BaseRemoteModel>(val layoutId: Int) : RecyclerView.Adapter<ItemAdapter.ItemViewHolder<T>>() {
    var listener: ItemClickListener? = null
    val items: ArrayList<T> = ArrayList<T>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder<T>, position: Int) {
        val item = items.get(position)
        item.index = position
        val listener = this.listener
        if (listener != null) {
            item.setListener(listener)
        }
        val binding: ViewDataBinding = holder.binding
        // data binding variable id of the item
        binding.setVariable(2, item)
        // executePendingBindings applies the item at once instead of on the next frame, so a
        // recycled row does not show its previous item.
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<T> {
        val from = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(from, this.layoutId, parent, false)
        return ItemViewHolder<T>(binding)
    }

    fun submitList(list: List<T>?) {
        items.clear()
        if (list != null) {
            items.clear()
            items.addAll(list)
        }
        // Every row is redrawn, and a null list leaves the adapter empty.
        this.notifyDataSetChanged()
    }

    class ItemViewHolder<T : BaseRemoteModel>(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    interface ItemClickListener {
        fun onItemClick(view: View, item: BaseRemoteModel)
    }
}
