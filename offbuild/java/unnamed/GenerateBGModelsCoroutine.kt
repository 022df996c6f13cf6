/*
 * Loads font data from the view model's repository and, only on success, publishes its categories
 * and effects as background and shape items.
 */
package unnamed

import com.draranor.feature_effect.presentation.screens.background.BGEffectViewModel

suspend fun generateBGModelsCoroutine(viewModel: BGEffectViewModel) {

    val fontInfo = viewModel.repository.loadFonts()
    if (fontInfo is Result.Success) {
        viewModel.backgroundItems.value =
            fontInfo.data.categories
        viewModel.shapeItems.value =
            fontInfo.data.effects
    }

}
