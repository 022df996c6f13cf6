package unnamed

class FontRepository(
    private val fontService: CutoutRepositoryHolder,
    filterSpec: FilterSpec
) : BaseRepository(filterSpec) {

    suspend fun loadFonts(): Any {
        // This throws ClassCastException if the source is not a CategorySource.
        val categories = (fontService.model.source as CategorySource).getCategories()
        val items = mutableListOf<CategoryItem>()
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
        return SafeResults.wrap(BackgroundEffectCategoryResult(items, domainCategories))
    }
}
