/*
 * Binds a list of ImageFile items to data-bound rows. Each row is inflated from
 * OutputListItemBinding without being attached to the parent. On each bind the adapter sets the
 * item and the shared click binder as binding variables and applies them at once.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class OutputListAdapter(itemClick: ItemViewBinder) : RecyclerView.Adapter<OutputListAdapter.OutputViewHolder>() {

    /**
     * Callers fill this list directly, and the adapter is not told of changes on its own.
     */
    val items: ArrayList<ImageFile> = arrayListOf()
    private val itemClickListener: ItemViewBinder = itemClick

    class OutputViewHolder(val binding: OutputListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: OutputViewHolder, position: Int) {
        val outputImageFile: ImageFile = items[position]

        val binding = holder.binding
        // Binding variable 2 holds the item, 1 the click handler
        binding.setVariable(2, outputImageFile)
        binding.setVariable(1, itemClickListener)
        // Applies the bindings now rather than on the next frame, so the recycled row shows this
        // item before it is measured.
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OutputViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding: OutputListItemBinding = OutputListItemBinding.inflate(
            layoutInflater,
            parent,
            false
        )
        return OutputViewHolder(binding)
    }
}
