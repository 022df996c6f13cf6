/*
 * Loads cutout data via loadFonts and, on success, sets cutoutCategories to its items and
 * cutoutItems to all categories' items flattened, treating a null item list as empty.
 */
package unnamed

import com.draranor.feature_effect.presentation.screens.cutout.CutoutViewModel

suspend fun fetchCutoutSmartBackgrounds(viewModel: CutoutViewModel) {
    val result = viewModel.fileManager.loadFonts()
    if (result is Result2.Success) {
        val data = result.value
        viewModel.cutoutCategories.value = data.items
        viewModel.cutoutItems.value = data.categories.flatMap { it.items.orEmpty() }
    }
}
