/*
 * RecyclerView adapter that inflates one layout for every row and passes each row's view and item
 * to the ViewBinder.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

class GenericAdapter<T>(
    itemsSet: ArrayList<T>,
    @LayoutRes val layoutId: Int,
    val bindingInterface: ViewBinder<T>
) :
    RecyclerView.Adapter<GenericAdapter.ViewHolder>() {

    /**
     * The caller's list itself, not a copy, so later changes to it show only after the caller
     * notifies the adapter.
     */
    val items: List<T> = itemsSet

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = items[position]
        bindingInterface.bindView(holder.view, data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ViewHolder(view)
    }

}
