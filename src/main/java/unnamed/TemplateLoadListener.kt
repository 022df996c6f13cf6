package unnamed

/**
 * Answers the saving of one category's templates (RetryCallback, after the server's list came).
 * Either way the list is shown and loading ends; only a successful save records the category's
 * version, so the next visit reads the stored list instead of the server.
 */
class TemplateLoadListener(
    private val category: Category,
    private val viewModel: TemplateListViewModel,
    private val templates: List<TemplateModel>
) : TemplateRepository.ResultCallback<Boolean> {
    override suspend fun onResult(value: Boolean) {
        // Skipped when prefs is null; apply writes asynchronously.
        PreferencesHolder4.prefs?.edit()?.putLong(
            TemplateListViewModel.KEY_LAST_FETCHED_TEMPLATES_VERSION + category.id,
            category.version
        )?.apply()
        viewModel.isLoading.postValue(false)
        viewModel.templates.postValue(templates)
    }

    override suspend fun awaitValue() {
        viewModel.isLoading.postValue(false)
        viewModel.templates.postValue(templates)
    }
}
