package unnamed

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Loads the background effect categories stored in the effect database: the category tabs and the
 * categories with their effects.
 */
class FontRepository(
    private val fontService: ModelWrapper2,
    filterSpec: CoroutineDispatcher
) : BaseUseCase(filterSpec) {

    suspend fun loadFonts(): Result2<BackgroundEffectCategoryResult> {
        val categories = fontService.model.source.getBgEffects()
        val items = mutableListOf<EffectCategoryModel>()
        val domainCategories = mutableListOf<BackgroundEffectCategory>()
        // index is a running offset, so each category starts after all effects of earlier ones.
        // For example, sizes 3 and 5 give starts 0 and 3.
        var index = 0
        categories.forEach { category ->
            val item = category.toCategoryItem(index)
            index += category.effects.size
            items.add(item)
            domainCategories.add(category.toDomainModel())
        }
        return wrap(BackgroundEffectCategoryResult(items, domainCategories))
    }
}
