/*
 * Generic RecyclerView adapter that builds each row from a view binding. onCreateViewHolder runs
 * the supplied inflate function and wraps the result in a BindingViewHolder. onBindViewHolder
 * unwraps that binding and passes it, with items[position], to the subclass's bindItem.
 */
package unnamed

import androidx.viewbinding.ViewBinding
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

@SuppressLint("NotifyDataSetChanged")
abstract class BindingAdapter<T, B : ViewBinding>(
    val inflate: (LayoutInflater, ViewGroup, Boolean) -> B
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list: its size is the row count, and a row's position indexes into it directly.
     */
    val items: ArrayList<T> = ArrayList()
    private var inflater: LayoutInflater? = null

    init {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                this@BindingAdapter.items.size
            }
        })
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This unchecked cast holds because onCreateViewHolder only ever returns BindingViewHolder
        // instances.
        val viewHolder = holder as BindingViewHolder<B>
        val item = items[position]
        bindItem(viewHolder.binding, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater comes from the first parent's context and is reused for every later row.
        val cachedInflater = inflater ?: LayoutInflater.from(parent.context).also { inflater = it }
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = inflate(cachedInflater, parent, false)
        return BindingViewHolder(binding)
    }

    abstract fun bindItem(binding: B, item: T)
}
