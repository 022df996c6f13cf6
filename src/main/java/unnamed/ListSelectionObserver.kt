package unnamed

import androidx.lifecycle.Observer
import com.welvaria.photoeditor.R

/**
 * Keeps a list row's check icon in step with the picker's selection, as ThumbSelectionObserver does
 * for the grid.
 */
class ListSelectionObserver(
    private val item: SelectableFile,
    private val holder: BindingViewHolder3
) : Observer<List<SelectableFile>> {

    init {
        holder.itemView.setTag(R.id.checkIcon, item.uri)
    }

    override fun onChanged(value: List<SelectableFile>) {
        if (holder.itemView.getTag(R.id.checkIcon) != item.uri) return
        holder.binding.checkIcon.isSelected = value.any { it.uri == item.uri }
    }
}
