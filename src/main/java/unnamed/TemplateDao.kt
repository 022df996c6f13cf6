package unnamed

public interface TemplateDao {
    suspend fun insertTemplates(templates: MutableList<TemplateModel?>?)

    suspend fun insertCategories(categories: MutableList<Category?>?)

    /**
     * Deletes every category before inserting, so the result holds only the given list.
     */
    suspend fun replaceCategories(categories: MutableList<Category?>?) {
        deleteAllCategories()
        insertCategories(categories)
    }

    suspend fun replaceTemplatesForCategoryAt(categoryId: Int)

    suspend fun insertTemplatesForCategory(templates: MutableList<TemplateModel?>?)

    /**
     * Clears the category's templates first, then inserts the new ones.
     */
    suspend fun replaceTemplatesForCategory(categoryId: Int, templates: MutableList<TemplateModel?>?) {
        replaceTemplatesForCategoryAt(categoryId)
        insertTemplatesForCategory(templates)
    }

    suspend fun updateCategory(categoryId: Int, templates: MutableList<TemplateModel?>?)

    suspend fun deleteAllCategories()

    suspend fun deleteAllTemplates()

    suspend fun deleteCategory(categoryId: Int)
}
