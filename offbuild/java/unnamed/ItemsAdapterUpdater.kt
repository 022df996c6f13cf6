/*
 * Rebuilds the tool carousel each time it is invoked. It reads the tool list from the fragment's
 * view model rather than from the argument, fills a fresh InfiniteCarouselAdapter and sets it on
 * categoryTools. When the list is non-empty, it attaches a new CenterSnapHelper.
 */
package unnamed

import android.util.Log
import androidx.recyclerview.widget.SnapHelper

class ItemsAdapterUpdater(
    private val fragment: HomeFragment,
) : Function1<List<ToolModel>, Unit> {

    private var currentSnapHelper: SnapHelper? = null

    override fun invoke(list: List<ToolModel>) {
        val tools: List<ToolModel> = fragment.homeViewModel.toolItems.value!!
        val infiniteCarouselAdapter = InfiniteCarouselAdapter<Any>() // Create a new adapter
        Log.d("RECYCLER_TAGG", "Inside Adapter addItems: $tools")

        // Clear previous items and add the updated list
        infiniteCarouselAdapter.apply {
            items.clear()
            items.addAll(tools)
            notifyDataSetChanged()
        }

        fragment.binding!!.categoryTools.adapter = infiniteCarouselAdapter  // Set adapter

        // Apply CenterSnapHelper if there are items
        if (fragment.homeViewModel.toolItems.value!!.isNotEmpty()) {
            // Detach the earlier helper first, because SnapHelper.attachToRecyclerView throws if
            // the RecyclerView already has a fling listener.
            currentSnapHelper?.attachToRecyclerView(null)
            val snapHelper: SnapHelper = CenterSnapHelper()
            snapHelper.attachToRecyclerView(fragment.binding!!.categoryTools)
            currentSnapHelper = snapHelper
        }
    }
}
