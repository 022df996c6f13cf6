/*
 * Template fetch callback. onResult resets the view model's retry counter and passes the results
 * to the repository's loadTemplates with a TemplateLoadListener. awaitValue retries the fetch up
 * to twice, each time after a 2-second delay, with a new auth token and a new RetryCallback.
 */
package unnamed

import kotlinx.coroutines.delay

class RetryCallback(val owner: TemplateListViewModel ,token: String , val request: Category) : TemplateRepository.ResultCallback<List<TemplateModel>> {
    override suspend fun onResult(value: List<TemplateModel>) {
        val results = value
        owner.retryCount = 0
        var listener = TemplateLoadListener(request, owner,results)
        owner.navigator.source.repository.loadTemplates(request, results, listener)
    }

    override suspend fun awaitValue() {
        val viewModel = owner
        val alternativeCount = viewModel.retryCount
        // Counts 0 and 1 retry. At count 2 it gives up and posts loading off, the failure message
        // to categories, and an empty template list.
        if (alternativeCount >= 2) {
            viewModel.isLoading.postValue(false)
            viewModel.categories.postValue(viewModel.getApplication<android.app.Application>().getString(com.welvaria.photoeditor.R.string.template_list_failed))
            viewModel.templates.postValue(emptyList())
        } else {
            viewModel.retryCount = alternativeCount + 1
            delay(2000L)
            val token = TemplateLoader.resetAndGetAuth()
            // The new callback carries the same request, so a later success or failure takes the
            // same path.
            viewModel.fallbackRepository.fetchResults(token, request,  RetryCallback(viewModel, token, request))
        }
    }
}
