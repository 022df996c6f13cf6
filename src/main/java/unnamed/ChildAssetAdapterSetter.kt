package unnamed

import com.welvaria.photoeditor.R

/**
 * The category argument is ignored; the adapter is always rebuilt from the view model's current
 * child assets.
 */
class ChildAssetAdapterSetter(val homeFragment: HomeFragment) : (Any?) -> Any? {
    override fun invoke(category: Any?): Any? {
        val fragment = homeFragment
        // Both `!!` casts require loaded child assets and an existing binding, or this throws
        // before any adapter is set.
        val childAssetList = fragment.homeViewModel.favorites.value!! as List<RemoteModel>
        val binding = fragment.binding!!

        // Initialize the ItemAdapter with data binding layout
        val adapter = ItemAdapter<RemoteModel>(R.layout.child_asset_recycler_model).apply {
            // Use the submitList method to update the adapter with a list of items
            submitList(childAssetList)
        }

        binding.childAssetRecyclerView.adapter = adapter
        return Unit
    }
}
