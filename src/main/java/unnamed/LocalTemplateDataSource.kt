package unnamed

/**
 * Every method reports through its callback; any exception is caught and ends in awaitValue, never
 * rethrown.
 */
class LocalTemplateDataSource(private val dao: TemplateDao) : TemplateRepository {

    override suspend fun fetchCategory(key: String, callback: TemplateRepository.ResultCallback<List<Category>>) {
        try {
            // onResult runs only after the DAO call returns without throwing.
            val categories = dao.getCategories()
            callback.onResult(categories)
        } catch (e: Exception) {
            IllegalStateException("Failed to fetch categories.", e)
            callback.awaitValue()
        }
    }

    override suspend fun downloadAsset(key: String, category: Category, callback: TemplateRepository.ResultCallback<List<TemplateModel>>) {
        try {
            val templates = dao.getTemplatesByCategory(category.id)
            callback.onResult(templates)
        } catch (e: Exception) {
            IllegalStateException("Failed to fetch templates for category ${category.name}.", e)
            callback.awaitValue()
        }
    }

    /**
     * Replaces the stored categories with the given ones, then reports true; failures call
     * awaitValue without passing the cause.
     */
    override suspend fun saveSelection(categories: List<Category>, callback: TemplateRepository.ResultCallback<Boolean>) {
        try {
            dao.replaceCategories(categories)
            callback.onResult(true)
        } catch (e: Exception) {
            IllegalStateException("Failed to save categories.", e)
            callback.awaitValue()
        }
    }

    /**
     * Replaces the templates for category.id, then reports true; failures call awaitValue without
     * the cause.
     */
    override suspend fun loadTemplates(category: Category, templates: List<TemplateModel>, callback: TemplateRepository.ResultCallback<Boolean>) {
        try {
            dao.replaceTemplatesForCategory(category.id, templates)
            callback.onResult(true)
        } catch (e: Exception) {
            IllegalStateException("Failed to save templates for category ${category.name}.", e)
            callback.awaitValue()
        }
    }
}
