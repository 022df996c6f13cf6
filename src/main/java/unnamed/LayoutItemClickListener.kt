package unnamed

import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

class LayoutItemClickListener(private val layoutToolsFragment: LayoutToolsFragment) :
    ItemsAdapter.OnItemClickListener {

    /**
     * Called when an item is clicked. This function notifies the selection listeners and logs the
     * selected frame information to Firebase Analytics.
     *
     * @param view The view that was clicked.
     * @param item The `ImageOptions` object representing the selected item.
     */
    override fun onItemClick(view: View, item: ImageOptions) {
        // Any other model type passed by the adapter throws ClassCastException here.
        val layoutItemClicked = item as LayoutItemModel // Cast the item to LayoutItemModel.

        val json = Gson().toJson(item) // Convert the selected item to a JSON string.

        layoutToolsFragment.apply {
            // Create a unique layout key based on the selected index and item ID.
            val layoutKey = "${selectedIndex}_${layoutItemClicked.id}"

            // Store the JSON string and layout key in the current args bundle.
            val args = this.args
            // These two keys stay in args, which is then passed to the analytics call below.
            args.putString(this.collageLayoutInfoKey, json)
            args.putString(this.layoutFrameKey, layoutKey)

            // Log the selected frame details to Firebase Analytics.
            FirebaseAnalytics.getInstance(requireContext())
                .logEvent("selectedFrame", args)

            // Pass the item's lock state and ID to all selection listeners.
            if (!layoutItemClicked.isProFrame) {
                // Shuffle (the tools' lock) mirrors the item's pro flag, and the item id is sent
                // in both branches.
                forEachListener { layoutActionListener ->
                    layoutActionListener.setShuffle(false)
                    layoutActionListener.setRepeatMode(layoutItemClicked.id)
                }
            } else {
                forEachListener { layoutActionListener ->
                    layoutActionListener.setShuffle(true)
                    layoutActionListener.setRepeatMode(layoutItemClicked.id)
                }
            }

            // Update the view model with the new item ID.
            viewModel.selectIndex(layoutItemClicked.id)
        }
    }

}
