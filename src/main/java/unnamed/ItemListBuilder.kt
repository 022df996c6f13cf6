package unnamed

// Class: ItemListBuilder
class ItemListBuilder(
    private val repository: ModelWrapper2,
    dispatcher: UseCaseDispatcher
) : BaseUseCase(dispatcher) {

    suspend fun loadItems(): Any {
        val categories = repository.dataSource.effectDao.getCategoriesWithEffects()
        val result = mutableListOf<Any>()
        val allEffects = mutableListOf<EffectConfigModel>()

        var effectIndex = 1

        allEffects.add(
            EffectConfigModel(-1, null, null, null, null, true, false, false, false, 4, true)
        )

        for (category in categories) {
            result.add(category.toCategoryUi(effectIndex))
            // Slot 0 of allEffects is the placeholder. Category sizes 3 and 2 therefore give start
            // offsets 1 and 4.
            effectIndex += category.GustyEffectList.size
            allEffects.addAll(category.mapEffects())
        }

        return SafeResults.wrap(CategoryEffectsData(result, allEffects))
    }
}
