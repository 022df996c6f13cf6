package unnamed

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welvaria.photoeditor.R
import java.io.File

/**
 * The custom-sticker grid: position 0 adds a sticker from the photo picker, the others are the
 * images in stickerPaths. EditItemTouchCallback reorders them by drag and removes them by swipe.
 */
class ImageViewAdapter(
    private val stickerPaths: ArrayList<String>,
    private val callback: CustomStickerListener,
    val customStickerHeight: Int,
) : RecyclerView.Adapter<ImageViewAdapter.Holder>() {

    /** Told when a drag starts and ends; nothing in the tab shows a drag state. */
    interface DragListener {
        fun onDragStarted() {}
        fun onDragEnded() {}
    }

    var dragListener: DragListener = object : DragListener {}

    class Holder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun getItemCount(): Int = stickerPaths.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val imageView = ImageView(parent.context)
        val size = parent.resources.displayMetrics.widthPixels / 4
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        return Holder(imageView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        if (position == 0) {
            holder.imageView.setImageResource(R.drawable.ic_add_new)
            holder.imageView.setOnClickListener { callback.loadCustomSticker() }
        } else {
            val path = stickerPaths[position - 1]
            Glide.with(holder.imageView).load(File(path)).into(holder.imageView)
            holder.imageView.setOnClickListener { callback.onStickerSelected(path) }
        }
    }

    fun onItemMoveCalled(fromPosition: Int, toPosition: Int) {
        // Position 0 is the add tile, which holds no path.
        if (toPosition == 0) return
        stickerPaths.add(toPosition - 1, stickerPaths.removeAt(fromPosition - 1))
        notifyItemMoved(fromPosition, toPosition)
    }

    /** A swiped sticker leaves the grid and sticker_images. */
    fun removeItem(position: Int) {
        if (position == 0) {
            notifyItemChanged(0)
            return
        }
        File(stickerPaths.removeAt(position - 1)).delete()
        notifyItemRemoved(position)
    }

    /** The drag position of an item; the tab shows no drop area. */
    fun onDraggingItem(position: Int, y: Int, isCurrentlyActive: Boolean, actionState: Int) {
    }
}
