/*
 * Handles a tap on a fit package. While the view model is loading it does nothing. Otherwise it
 * marks only the tapped package active, refreshes the adapter, then runs ImageFetch on the
 * package's background path through ioThenMain in a ShapeMath scope and passes the result to
 * BitmapApplier.
 */
package unnamed

import kotlinx.coroutines.launch
import android.view.View

class PackageSelectionListener(
    private val owner: FitPackageImageFragment,
    private val selectionTracker: ItemsAdapter<FitPackageModel>,
    private val packageModels: List<FitPackageModel>
) : ItemsAdapter.OnItemClickListener {

    override fun onItemClick(view: View, option: ImageOptions) {
        // Throws if loading has no value yet.
        if (owner.getViewModel().loading.value!!) return

        // Throws ClassCastException if the option is not a FitPackageModel.
        val selectedModel = option as FitPackageModel

        // Mark all models inactive except the selected one
        packageModels.forEachIndexed { index, model ->
            model.active = (index == selectedModel.modelId - 1)
        }
        // Active flags treat modelId as a 1-based position: modelId 3 activates the item at index
        // 2, and an out-of-range ID leaves every item inactive.
        selectionTracker.setItems(packageModels)

        // Load the selected package image
        val viewModel = owner.getViewModel()
        val fetchImageTask = ImageFetch(selectedModel.bgImagePath)

        val onBitmapLoaded = BitmapApplier(viewModel, selectedModel.bgImagePath, selectedModel.remoteId)
        ShapeMath.createScope().launch { ioThenMain(fetchImageTask, onBitmapLoaded) }

    }
}
