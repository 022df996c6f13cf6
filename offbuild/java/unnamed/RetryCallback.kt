package unnamed

import kotlinx.coroutines.delay

class RetryCallback(val owner: TemplateListViewModel ,ts: String , val request: Category) : TemplateRepository.ResultCallback<List<TemplateModel>> {
    override suspend fun onResult(results: List<TemplateModel>) {
        // A success resets the counter so later failures get fresh retries.
        owner.retryCount = 0
        var listener = TemplateLoadListener(request, owner,results)
        owner.templateManager.source.loader.loadTemplates(request, results, listener)
    }

    override suspend fun awaitValue() {
        val viewModel = owner
        val alternativeCount = viewModel.retryCount
        // Gives up after two retries, three attempts in all, ending loading with an empty list.
        if (alternativeCount >= 2) {
            viewModel.isLoading.value = false
            viewModel.templates.value = emptyList()
        } else {
            viewModel.retryCount = alternativeCount + 1
            // Waits 2 s and refreshes the auth token before each retry.
            delay(2000L)
            val token = AuthManager.resetAndGetAuth() as String
            viewModel.repository.downloadAsset(token, request,  RetryCallback(viewModel, token, request))
        }
    }
}
