package unnamed

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper

class GridLayoutSetupListener(private val fragment: ImageFragment) : View.OnLayoutChangeListener {

    /**
     * Runs on every layout change and rebuilds the layout manager, adapter and touch helper each
     * time.
     */
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        fragment.run {
            val layoutManager = GridLayoutManager(requireContext(), 4)
            binding.stickerRecyclerView.layoutManager = layoutManager
            // The sticker height is the view's top minus 90, e.g. top 400 gives 310. A null apply
            // callback throws.
            val stickerImageAdapter = ImageViewAdapter(
                stickerPaths,
                (factoryDelegate.getStickerApplyCallback() as StickerApplyCallback?)!!,
                customStickerHeight = top - 90,
            )
            binding.stickerRecyclerView.adapter = stickerImageAdapter
            val adapter = binding.stickerRecyclerView.adapter as ImageViewAdapter
            val itemCallback: ItemTouchHelper.Callback = EditItemTouchCallback(adapter)
            val editModeTouchHelper = ItemTouchHelper(itemCallback)
            // Attached after the adapter is set, so drag edits act on the new adapter.
            editModeTouchHelper.attachToRecyclerView(binding.stickerRecyclerView)
        }
    }
}
