/*
 * ViewModel exposing a live list of effect options; EffectsToolsViewModel is another name for it.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class CategoryListViewModel : ViewModel() {
    val categories = MutableLiveData<List<EffectOptionModel>>()
}

/** The effects menu's view model. */
typealias EffectsToolsViewModel = CategoryListViewModel
