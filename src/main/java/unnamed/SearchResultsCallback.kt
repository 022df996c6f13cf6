/*
 * Receives the templates for one search query, posts them to the view model and turns loading off.
 * awaitValue either retries the same query with a fresh callback or, once its limit is reached,
 * posts an empty list.
 */
package unnamed

import kotlinx.coroutines.delay

class SearchResultsCallback(private val viewModel: TemplateViewModel, private val query: String) : TemplateRepository.ResultCallback<List<Category>> {
    override suspend fun onResult(value: List<Category>) {
        val result = value
        // selectedIndex serves as the retry count here, so a delivered result resets it.
        viewModel.selectedIndex = 0
        viewModel.templates.postValue(result)
        viewModel.isLoading.postValue(false)
    }

    // Retries the fetch at most twice, waiting two seconds before each attempt.
    override suspend fun awaitValue() {
        if (viewModel.selectedIndex >= 2) {
            viewModel.isLoading.postValue(false)
            viewModel.templates.postValue(emptyList())
            return
        }
        viewModel.selectedIndex++
        delay(2000L)
        viewModel.templateRepository.repository.loadResource(query, SearchResultsCallback(viewModel, query))
    }
}
