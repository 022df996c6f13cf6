/*
 * Fetches all background categories from the data source and flattens them into category models
 * plus one combined background list, returned wrapped as a Result2.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

class OverlayEffectsLoader(
        val dataSource: ModelWrapper2,
        ef: CoroutineDispatcher,
) : BaseUseCase(ef) {
    suspend fun collectEffects(): Result2<GetCutoutBackgroundsResult> {
        val cutoutBgDTO = (dataSource.model.source as BackgroundDataSource).fetchAll()
        val categories = mutableListOf<CutoutBackgroundCategoryModel>()
        val backgrounds = mutableListOf<CutoutBackgroundModel>()
        var position = 0
        cutoutBgDTO.forEach {
            categories.add(it.toModel(position))
            // Each category receives the count of backgrounds before it; categories holding 3 and
            // 2 backgrounds get 0 and 3.
            position += it.backgrounds.size
            backgrounds.addAll(it.toBackgroundModels())
        }
        return wrap(GetCutoutBackgroundsResult(categories, backgrounds))
    }
}
