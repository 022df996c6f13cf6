/*
 * Collects effects from the view model's repository. On success it publishes the cutout
 * backgrounds and category to LiveData. Any other result leaves both unchanged.
 */
package unnamed

import com.draranor.feature_effect.presentation.screens.cutout.CutoutViewModel

object FetchCutoutBackgroundsJob {
    suspend fun run(viewModel: CutoutViewModel) {
        when (val collectEffectsResponse = viewModel.repository.collectEffects()) {
            is Result2.Success -> {
                viewModel.cutoutBackgroundsLiveData.value =  collectEffectsResponse.value.cutoutBackgrounds
                viewModel.categoryLiveData.value =  collectEffectsResponse.value.category
            }
            else -> {}
        }
    }
}
