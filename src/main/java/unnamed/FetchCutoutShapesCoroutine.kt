/*
 * Loads cutout shapes through the view model's settings and, only on Result2.Success, publishes
 * the shapes and categories; any other result leaves both values unchanged.
 */
package unnamed

import com.draranor.feature_effect.presentation.screens.cutout.CutoutViewModel
import kotlinx.coroutines.CoroutineScope

class FetchCutoutShapesCoroutine(private val viewModel: CutoutViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val result = viewModel.settings.loadCutoutShapes()


        when (result) {
            is Result2.Success -> {
                viewModel.shapeItems.value = result.value.shapes
                viewModel.shapeCategories.value = result.value.category
            }
            else -> {}

        }
    }
}
