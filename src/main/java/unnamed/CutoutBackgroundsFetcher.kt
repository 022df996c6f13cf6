/*
 * Fetches neon groups and flattens them into one category per group plus a single combined effect
 * list, returned wrapped.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

class CutoutBackgroundsFetcher(
    private val dataSource: ModelWrapper2,
    params: CoroutineDispatcher,
) : BaseUseCase(params) {
    suspend fun loadCutoutBackgrounds(): Result2<GetNeonEffectsResult> {
        val response = dataSource.model.source.getNeons()
        var startId = 0
        val category = arrayListOf<EffectCategoryModel>()
        val list = arrayListOf<EffectItem>()

        response.forEach {
            category.add(it.createRequest(startId))
            // Each category starts at the running total of earlier effect counts: group sizes 3
            // and 5 give starts 0 and 3.
            startId += it.effects.size
            list.addAll(it.toEffectItems())
        }

        return wrap(GetNeonEffectsResult(category, list))
    }
}
