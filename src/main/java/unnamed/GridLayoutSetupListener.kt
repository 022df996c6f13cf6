package unnamed

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper

class GridLayoutSetupListener(private val fragment: ImageFragment) : View.OnLayoutChangeListener {

    /**
     * Runs on the first layout and sets up the layout manager, adapter and touch helper; then it
     * stops listening, as the new adapter's layout request would run it again on every frame.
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
        v?.removeOnLayoutChangeListener(this)
        fragment.run {
            val layoutManager = GridLayoutManager(requireContext(), 4)
            binding.stickerRecyclerView.layoutManager = layoutManager
            // The sticker height is the view's top minus 90, e.g. top 400 gives 310.
            val stickerImageAdapter = ImageViewAdapter(
                stickerPaths,
                callback,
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
