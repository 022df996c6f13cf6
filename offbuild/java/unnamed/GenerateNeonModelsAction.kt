package unnamed

import com.draranor.feature_effect.presentation.screens.neon.NeonEffectViewModel

internal suspend inline fun NeonEffectViewModel.generateNeonModels() {
    val result = repository.loadCutoutBackgrounds()
    // On any result other than Success, categories and models keep their previous values.
    if (result is Result.Success) {
        val data = result.data
        categories.value = data.category
        models.value = data.neons
    }
}
