/*
 * Handles the result of a template category fetch. On success it resets the retry counter and
 * saves the categories. awaitValue retries after two seconds with a fresh auth value, and once
 * retries run out it clears loading and posts an empty list.
 */
package unnamed

import kotlinx.coroutines.delay

class TemplateFetchCallback(private val vm:TemplateViewModel, category:String): TemplateRepository.ResultCallback<List<Category>> {

    override suspend fun onResult(value: List<Category>) {
        val result = value
        vm.selectedIndex = 0
        val callback = CategoryFetchCallback(vm,result)
        vm.preferences.source.repository.saveSelection(result, callback)
    }

    override suspend fun awaitValue() {
        // Counter values 0 and 1 retry, so there are at most two retries before it gives up.
        if (vm.selectedIndex < 2) {
            vm.selectedIndex++
            delay(2000)
            val auth = TemplateLoader.resetAndGetAuth()
            val fetchCallback = TemplateFetchCallback(vm, auth)
            vm.categoryRepository.repository.loadResource(auth, fetchCallback)

        } else {
            vm.isLoading.postValue(false)
            vm.templates.postValue(listOf())
        }

    }
}
