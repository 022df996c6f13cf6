/*
 * A ToggleViewModel over strings that also holds edit options, starting as an empty list.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

class ItemListViewModel : ToggleViewModel<String>() {
    val items = MutableLiveData<List<EditOptionModel>>(emptyList())
}
