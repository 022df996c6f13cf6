/*
 * Publishes a fixed category list to a TemplateViewModel and clears its loading flag. Both
 * callbacks do this through postValue. onResult also stores a version number in preferences first,
 * and it ignores its Boolean argument.
 */
package unnamed

class CategoryFetchCallback(
    private val viewModel: TemplateViewModel,
    private val categories: List<Category>
) : TemplateRepository.ResultCallback<Boolean> {
    override suspend fun awaitValue() {
        viewModel.templates.postValue(categories)
        viewModel.isLoading.postValue(false)
    }

    override suspend fun onResult(value: Boolean) {
        // Uses 1 when there is no auth provider or when it returns no duration for the key.
        val longRemoteConfig = TemplateLoader.authProvider?.getDuration(
            "DATA_RET_KEY_TEMPLATE"
        ) ?: 1L
        PreferencesHolder4.prefs?.edit()?.putLong(
            "KEY_LAST_FETCHED_CATEGORY_VERSION",
            longRemoteConfig
        )?.apply()
        viewModel.templates.postValue(categories)
        viewModel.isLoading.postValue(false)
    }
}
