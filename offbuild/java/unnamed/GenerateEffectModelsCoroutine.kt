/*
 * Loads blend models and, only on success, emits the models and then their names to the view
 * model's flows; any other result emits nothing.
 */
package unnamed

import com.draranor.feature_effect.presentation.screens.lightfx.LightfxImageViewModel

suspend fun generateEffectModels(viewModel: LightfxImageViewModel) {
    val result = viewModel.blendModelsUseCase.getBlendModels()
    if (result is Resource.Success) {
        val data = result.data as EffectModelsData
        viewModel.effectModels.emit(data.effectModels)
        viewModel.effectNames.emit(data.effectNames)
    }
}
