package unnamed

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Loads the drip style categories and builds a flat [EffectConfigModel] list:
 *  - pos 0  = the "no style" item
 *  - remaining = the effects of each category, in order
 */
class EffectListLoader(val source: ModelWrapper2, dispatcher: CoroutineDispatcher) :
    BaseUseCase(dispatcher) {
    /** Call inside a coroutine; wraps the result in [Result2] (see wrap). */
    suspend fun loadEffects(): Result2<DripStyleEffectsResult> {
        // A failing read is not caught here, so that failure escapes instead of being wrapped in
        // Result2.
        val response: MediaProcessingCallbacks = source.model.source
        val categories: List<DripStyleCategoryResponse> = response.getDripStyles()

        val effectList = ArrayList<EffectConfigModel>()

        // Leading "no background" item
        effectList.add(
            EffectConfigModel(-1, null, null, null, null, true, false, false, false, 4, true)
        )

        // Category order is kept. An empty category list yields only the leading item.
        for (category in categories) {
            effectList.addAll(category.buildEffects())
        }

        return wrap(DripStyleEffectsResult(effectList))
    }
}
