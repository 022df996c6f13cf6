/*
 * Loads drip background categories and flattens them into UI categories and a single effect list.
 * The list starts with a fixed placeholder entry, and the base use case wraps the result.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

// Class: ItemListBuilder
class ItemListBuilder(
    private val repository: ModelWrapper2,
    dispatcher: CoroutineDispatcher
) : BaseUseCase(dispatcher) {

    suspend fun loadItems(): Result2<CategoryEffectsData> {
        val categories = repository.model.source.getDripBgs()
        val result = mutableListOf<EffectCategoryModel>()
        val allEffects = mutableListOf<EffectConfigModel>()

        // Starts at 1 because the placeholder fills slot 0. Each category is passed the running
        // total, so sizes 3 and 2 pass 1 and then 4.
        var effectIndex = 1

        allEffects.add(
            EffectConfigModel(-1, null, null, null, null, true, false, false, false, 4, true)
        )

        for (category in categories) {
            result.add(category.toCategoryUi(effectIndex))
            effectIndex += category.effects.size
            allEffects.addAll(category.mapEffects())
        }

        return wrap(CategoryEffectsData(result, allEffects))
    }
}
