/*
 * Handles a tap on a cutout shape: it loads the shape's file, marks it alone as active in the
 * shapes list, sets the view model's pro flag, and stores the shape as active. It then queues a
 * background file check and refreshes the UI and the category selector.
 */
package unnamed

import android.view.View

class CutoutShapeItemClickListener(private val owner: CutoutScreenFragment) :
    ItemsAdapter.OnItemClickListener {
    override fun onItemClick(view: View, item: ImageOptions) {
        val categorySelector = owner.categorySelector
        val shape = item as CutoutShape

        val viewModel = owner.viewModel

        // Loads the selected shape in a coroutine
        viewModel.processWithBitmap(shape.filePath)

        // Update the shapes list
        val isActive = shape.modelId
        // The list is changed in place and then posted again so its observers see the new active
        // flags. A null list is left alone.
        viewModel.shapes.value?.let { currentList ->
            currentList.forEach { model ->
                model.isActive = model.modelId == isActive
            }
            viewModel.shapes.postValue(currentList)
        }

        // True when the shape is pro and the callback is missing or does not report its category
        // under "cutout_shape_". A null category is checked as an empty string.
        viewModel.isCancelled = shape.isPro &&
            EffectModuleLoader.callback?.isWatermarkEffectAvailable("cutout_shape_", shape.category) != true
        viewModel.activeCutoutShape = shape

        owner.selectedCategory = ""
        owner.pendingAction = Runnable { owner.checkBackgroundFile(owner.getViewModel().selectedShape) }

        owner.updateUiVisibility()

        categorySelector.updateCategorySelection(shape.category.orEmpty(), 3)
        owner.recordSelection(3, isActive)
    }
}
