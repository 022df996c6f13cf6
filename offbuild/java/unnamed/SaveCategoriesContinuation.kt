/*
 * Suspending callable that runs owner.saveCategories with both arguments null and returns its
 * result.
 */
package unnamed

class SaveCategoriesContinuation (
        val owner: LocalTemplateDataSource
    ) {
        public suspend operator fun invoke(
        ): Any? = owner.saveCategories(null, null)
    }
