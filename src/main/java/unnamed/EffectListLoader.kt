package unnamed

/**
 * Loads the background categories and builds a flat [ImageOptions] list:
 *  - pos 0  = the "no background" item
 *  - remaining = the effects of each category, in order
 */
class EffectListLoader(val source: CutoutRepositoryHolder, dispatcher: UseCaseDispatcher) :
    BaseUseCase(dispatcher) {
    /** Call inside a coroutine; wraps the result in [SafeResults]. */
    suspend fun loadEffects(): SafeResults<DripStyleEffectsResult> {
        // The cast throws if callbacks is another type; nothing here catches it, so that failure
        // escapes instead of being wrapped in SafeResults.
        val response: MediaProcessingCallbacks =
            source.model.callbacks as MediaProcessingCallbacks
        val categories: List<DripStyleCategoryResponse> = response.loadCategories() as List<DripStyleCategoryResponse>

        val effectList = ArrayList<ImageOptions>()

        // Leading "no background" item
        effectList.add(
            EffectConfigModel(-1, null, null, null, null, true, false, false, false, 4, true)
        )

        // Category order is kept. An empty category list yields only the leading item.
        for (category in categories) {
            effectList.addAll(category.buildEffects())
        }

        return SafeResults.wrap(DripStyleEffectsResult(effectList))
    }
}
