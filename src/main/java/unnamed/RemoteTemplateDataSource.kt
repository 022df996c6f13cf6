/*
 * TemplateRepository backed by the Retrofit TemplateApi. fetchCategory and downloadAsset call the
 * API and pass a non-null body to callback.onResult. When the body is null or the call throws,
 * they call callback.awaitValue instead. loadTemplates and saveSelection never touch templateApi
 * and answer only through awaitValue.
 */
package unnamed

import com.draranor.feature_template.framework.retrofit.TemplateApi

class RemoteTemplateDataSource(
    private val templateApi: TemplateApi,
): TemplateRepository {
    /**
     * Save is not allowed in remote datasource.
     */
    override suspend fun loadTemplates(
        category: Category,
        templates: List<TemplateModel>,
        callback: TemplateRepository.ResultCallback<Boolean>
    ) {
        val exception = UnsupportedOperationException("Saving templates to remote is not allowed.")
        // No network call is made; the callback is answered through awaitValue at once.
        callback.awaitValue()
    }

    /**
     * Requests all categories for key. Retrofit gives a null body for error responses, so any
     * non-2xx reply goes to awaitValue rather than onResult.
     */
    override suspend fun fetchCategory(
        key: String,
        callback: TemplateRepository.ResultCallback<List<Category>>
    ) {
        // Network and parse errors thrown by the call are caught here, so the caller is answered
        // through awaitValue instead of seeing an exception.
        try {
            val response = templateApi.fetchAllCategories(key)
            val value: List<Category>? = response.body()
            if (value == null) {
                val errorBody = response.message()
                val errorException =
                    IllegalStateException(errorBody)
                callback.awaitValue()
            } else {
                // Only a non-null body reaches onResult, and an empty list still counts as
                // success.
                callback.onResult(value)
            }
        } catch (e: Exception) {
            val errorException =
                IllegalStateException("Failed to fetch categories.", e)
            callback.awaitValue()
        }
    }

    /**
     * Save is not allowed in remote datasource.
     */
    override suspend fun saveSelection(
        selectedCategories: List<Category>, callback: TemplateRepository.ResultCallback<Boolean>
    ) {
        val exception = UnsupportedOperationException("Saving categories to remote is not allowed.")
        // As with loadTemplates, nothing is sent; the callback is answered through awaitValue.
        callback.awaitValue()
    }

    /**
     * Fetches the templates of one category, using category.id for the request. It routes success
     * and failure the same way fetchCategory does.
     */
    override suspend fun downloadAsset(
        key: String, category: Category, callback: TemplateRepository.ResultCallback<List<TemplateModel>>
    ) {
        try {
            // Templates are requested for one category, by its id.
            val response = templateApi.fetchTemplatesByCategory(key, category.id)
            val value: List<TemplateModel>? = response.body()
            if (value == null) {
                val errorBody = response.message()
                val errorException =
                    IllegalStateException(errorBody)

                callback.awaitValue()
            } else {
                // An empty template list also reaches onResult as a success.
                callback.onResult(value)
            }
        } catch (e: Exception) {
            val errorException = IllegalStateException(
                "Failed to fetch templates for category " + category.name + ".", e
            )
            callback.awaitValue()
        }
    }
}
