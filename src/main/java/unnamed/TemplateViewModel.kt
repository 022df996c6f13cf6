/*
 * Holds the template screen's state: a loading flag, the category list, and a pair of previous and
 * current selected indices. Construction launches a background load on the IO dispatcher. That
 * load picks one of two repositories and passes this view model and the auth key to the callback.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TemplateViewModel(
    val templateRepository: SearchResultsFetcher,
    val categoryRepository: SearchResultsFetcher,
    val preferences: DataHolder
) : ViewModel() {

    val isLoading = MutableLiveData(true)

    val templates = MutableLiveData<List<Category>>(emptyList())

    val selectedPair = MutableLiveData(Pair(-1, -1))

    var selectedIndex = 0

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this block runs off the main thread.
            isLoading.postValue(true)

            // A changed category version means the templates have to be loaded through the category repository
            val lastFetchedVersion = PreferencesHolder4.prefs?.getLong("KEY_LAST_FETCHED_CATEGORY_VERSION", -1L) ?: 0L
            // A missing prefs store gives 0 and a missing auth provider gives 1, so if either is
            // absent the category path is taken. For example, stored 3 and current 3 use the
            // template repository.
            val currentVersion = TemplateLoader.authProvider?.getDuration("DATA_RET_KEY_TEMPLATE") ?: 1L
            if (lastFetchedVersion != currentVersion) {
                val key = TemplateLoader.getAuth()
                categoryRepository.repository.loadResource(key, TemplateFetchCallback(this@TemplateViewModel, key))
            } else {
                val key = TemplateLoader.getAuth()
                templateRepository.repository.loadResource(key, SearchResultsCallback(this@TemplateViewModel, key))
            }
        }
    }

    fun isValidIndex(index: Int): Boolean {
        // Valid indices run from 0 to size minus 1. A null list counts as size 0, so no index is
        // valid then.
        return index > -1 && index < (templates.getValue()?.size ?: 0)
    }

    /**
     * The pair's second value is the previous selection. It is unmarked, the new index is marked,
     * and the pair (old, new) is posted. For example, pair (2, 5) with newIndex 7 posts (5, 7).
     * Invalid indices such as -1 skip the marking but are still posted.
     */
    fun selectTemplate(newIndex: Int) {
        var oldIndex: Int
        val pair = selectedPair.getValue()
        if (pair != null) {
            oldIndex = pair.second
            if (isValidIndex(oldIndex)) {
                templates.getValue()?.get(oldIndex)?.isSelected = false
            }

            if (isValidIndex(newIndex)) {
                templates.getValue()?.get(newIndex)?.isSelected = true
            }

            selectedPair.postValue(Pair(oldIndex, newIndex))
        } else {
            if (isValidIndex(newIndex)) {
                templates.getValue()?.get(newIndex)?.isSelected = true
            }
            selectedPair.postValue(Pair(-1, newIndex))
        }
    }
}
