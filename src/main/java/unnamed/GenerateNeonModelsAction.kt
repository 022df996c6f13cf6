/*
 * Loads cutout backgrounds and, on success, publishes categories and neon models to state; any
 * other result leaves state unchanged.
 */
package unnamed

import com.draranor.feature_effect.presentation.screens.neon.NeonEffectViewModel

internal suspend inline fun NeonEffectViewModel.generateNeonModels() {
    val result = repository.loadCutoutBackgrounds()
    if (result is Result2.Success) {
        val data = result.value
        categoriesState.value = data.category
        modelsState.value = data.neons
    }
}
