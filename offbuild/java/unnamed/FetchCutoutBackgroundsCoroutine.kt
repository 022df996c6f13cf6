package unnamed

import com.draranor.feature_effect.presentation.screens.cutout.CutoutViewModel

suspend fun fetchCutoutSmartBackgrounds(viewModel: CutoutViewModel) {
    val result = viewModel.fileManager.fetchBackgrounds()
    // Only a success emits anything; categories are emitted before effects.
    if (result is Resource.Success) {
        val data = result.data as BackgroundEffectsResult
        viewModel.categories.emit(data.category)
        viewModel.effects.emit(data.effects)
    }
}
