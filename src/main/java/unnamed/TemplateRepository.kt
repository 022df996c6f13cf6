package unnamed

/**
 * Suspending template operations. Results arrive through callbacks, and some calls also return a
 * value.
 */
interface TemplateRepository {
    suspend fun loadTemplates(category: Category, items: List<*>, callback: CategoryCallback): Any?
    suspend fun saveSelection(key: String, callback: ResultCallback<List<Category>>)
    suspend fun downloadAsset(items: List<*>, callback: ListCallback): Any?
    suspend fun getProgress(key: String, category: Category, callback: ResultCallback<List<TemplateModel>>)

    interface ResultCallback<T> {
        fun onResult(value: Any?, context: CallbackContext): Any?
        suspend fun onFinished(): Any?
    }
}
