/*
 * Base RecyclerView adapter over a public item list: it inflates one binding per holder and hands
 * each in-range row to the subclass's bindItem.
 */
package unnamed

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList

abstract class BindingListAdapter<T, V : ViewBinding> :
    RecyclerView.Adapter<BindingListAdapter.BindingViewHolder<V>>() {

    val items = ArrayList<T>()
    /**
     * Cached from the first parent's context and reused for every later holder.
     */
    private var inflater: LayoutInflater? = null

    /**
     * Unchecked cast: if RatioItemBindingInflater yields something other than V, the failure surfaces
     * when it is used, not here.
     */
    @Suppress("UNCHECKED_CAST")
    private val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> V =
        RatioItemBindingInflater as (LayoutInflater, ViewGroup, Boolean) -> V

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BindingViewHolder<V>, position: Int) {
        // Positions at or past the list end are skipped, leaving the holder unbound.
        if (items.size > position) {
            val item = items[position]
            bindItem(holder.binding, item, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<V> {
        val inflater = this.inflater ?: LayoutInflater.from(parent.context)
        this.inflater = inflater
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return BindingViewHolder(bindingInflater.invoke(inflater, parent, false))
    }

    abstract fun bindItem(binding: V, item: T, position: Int)

    class BindingViewHolder<V : ViewBinding>(val binding: V) :
        RecyclerView.ViewHolder(binding.root)
}
