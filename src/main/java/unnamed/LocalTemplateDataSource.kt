package unnamed

/**
 * Every method reports through its callback; any exception is caught and ends in onError, never
 * rethrown.
 */
class LocalTemplateDataSource(private val dao: TemplateDao) : TemplateRepository {

    override suspend fun getAllCategory(category: String, callback: TemplateRepository.ResultCallback<List<Category>>) {
        try {
            // onResult runs only after the DAO call returns without throwing.
            val categories = dao.getAllCategories()
            callback.onResult(categories)
        } catch (e: Exception) {
            IllegalStateException("Failed to fetch categories.", e)
            callback.onError()
        }
    }

    override suspend fun getTemplatesByCategory(assetPath: String, category: Category, callback: TemplateRepository.ResultCallback<List<TemplateModel>>) {
        try {
            val templates = dao.getTemplatesByCategory(category.id)
            callback.onResult(templates)
        } catch (e: Exception) {
            IllegalStateException("Failed to fetch templates for category ${category.name}.", e)
            callback.onError()
        }
    }

    /**
     * Inserts the given templates, then reports true; failures call onError without passing the
     * cause.
     */
    override suspend fun saveSelection(categories: List<TemplateModel>, callback: CategoryFetchCallback) {
        try {
            dao.insertTemplates(categories)
            callback.onResult(true)
        } catch (e: Exception) {
            IllegalStateException("Failed to save categories.", e)
            callback.onError()
        }
    }

    /**
     * Updates the templates for category.id, then reports true; failures call onError without the
     * cause.
     */
    override suspend fun loadTemplates(category: Category, templates: List<TemplateModel>, callback: TemplateSaveCallback) {
        try {
            dao.updateCategory(category.id, templates)
            callback.onResult(true)
        } catch (e: Exception) {
            IllegalStateException("Failed to save templates for category ${category.name}.", e)
            callback.onError()
        }
    }
}
