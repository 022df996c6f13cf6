package unnamed

import kotlinx.coroutines.delay

class SearchResultsCallback(private val viewModel: TemplateViewModel, private val query: String) : TemplateRepository.ResultCallback<List<Category>> {
    override suspend fun onResult(result: List<Category>?) {
        // selectedIndex doubles as the retry count. A result resets it and ends the loading state.
        viewModel.selectedIndex = 0
        viewModel.templates.value = result
        viewModel.isLoading.value = false
    }

    // Retries the fetch at most twice, waiting two seconds before each attempt.
    override suspend fun awaitValue() {
        // Once the limit is reached, loading ends with an empty list.
        if (viewModel.selectedIndex >= 2) {
            viewModel.isLoading.value = false
            viewModel.templates.value = emptyList()
            return
        }
        viewModel.selectedIndex++
        delay(2000L)
        viewModel.dataSource.templateRepository.fetchCategory(query, SearchResultsCallback(viewModel, query))
    }
}
