/*
 * Forwards a search term and category to the nested repository's downloadAsset, which reports
 * templates through the callback.
 */
package unnamed

class SearchResultsFetcher(val repository: ResourceLoader) {
    suspend fun fetchResults(
        searchTerm: String,
        category: Category,
        callback: TemplateRepository.ResultCallback<List<TemplateModel>>
    ) {
        repository.repository.downloadAsset(searchTerm, category, callback)
    }
}
