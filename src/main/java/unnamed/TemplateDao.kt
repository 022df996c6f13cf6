/*
 * Suspend data-access interface for templates and categories; two default methods pair a delete
 * with an insert so callers can replace a set in one call.
 */
package unnamed

public interface TemplateDao {
    suspend fun insertTemplates(templates: List<TemplateModel>)

    suspend fun insertCategories(categories: List<Category>)

    /**
     * The delete runs first, so only the new list remains.
     */
    suspend fun replaceCategories(categories: List<Category>) {
        deleteAllCategories()
        insertCategories(categories)
    }

    suspend fun deleteTemplatesByCategory(category: Int)

    /**
     * Deletes only the given category's templates and inserts the list as given.
     */
    suspend fun replaceTemplatesForCategory(category: Int, templates: List<TemplateModel>) {
        deleteTemplatesByCategory(category)
        insertTemplates(templates)
    }

    suspend fun deleteAllCategories()

    suspend fun getCategories(): List<Category>

    suspend fun getTemplatesByCategory(category: Int): List<TemplateModel>
}
