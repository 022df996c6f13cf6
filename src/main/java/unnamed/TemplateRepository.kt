package unnamed

/**
 * Suspending template operations of the local (Room) and remote (TemplateApi) sources. Results
 * arrive through callbacks: onResult with the value, awaitValue when the call failed.
 */
interface TemplateRepository {
    /**
     * Saves the templates of category; the remote source does not save.
     */
    suspend fun loadTemplates(category: Category, templates: List<TemplateModel>, callback: ResultCallback<Boolean>)

    /**
     * Saves the category list; the remote source does not save.
     */
    suspend fun saveSelection(categories: List<Category>, callback: ResultCallback<Boolean>)

    /**
     * The categories; key is the auth key the remote source sends.
     */
    suspend fun fetchCategory(key: String, callback: ResultCallback<List<Category>>)

    /**
     * The templates of category; key is the auth key the remote source sends.
     */
    suspend fun downloadAsset(key: String, category: Category, callback: ResultCallback<List<TemplateModel>>)

    interface ResultCallback<T> {
        suspend fun onResult(value: T)

        /**
         * Called instead of onResult when the call failed.
         */
        suspend fun awaitValue()
    }
}
