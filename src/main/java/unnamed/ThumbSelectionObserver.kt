package unnamed

import androidx.lifecycle.Observer
import com.welvaria.photoeditor.R

/**
 * Keeps a grid cell's check icon in step with the picker's selection: selected while the cell's
 * file is among the chosen files. Registered at each bind; once the holder is bound to another file
 * this observer no longer touches it (the cell is tagged with the uri it shows).
 */
class ThumbSelectionObserver(
    private val item: SelectableFile,
    private val holder: BindingViewHolder2
) : Observer<List<SelectableFile>> {

    init {
        holder.itemView.setTag(R.id.checkIcon, item.uri)
    }

    override fun onChanged(value: List<SelectableFile>) {
        if (holder.itemView.getTag(R.id.checkIcon) != item.uri) return
        holder.binding.checkIcon.isSelected = value.any { it.uri == item.uri }
    }
}
