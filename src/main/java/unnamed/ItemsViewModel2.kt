/*
 * Holds the selectable-file list as LiveData, starting from an empty mutable list.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class ItemsViewModel2: ViewModel() {

    val items: MutableLiveData<MutableList<SelectableFile>> = MutableLiveData(mutableListOf())
    init {
        items.value = mutableListOf()
    }

}
