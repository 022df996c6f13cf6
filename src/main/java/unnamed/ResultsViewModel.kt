package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ResultsViewModel : ViewModel() {
    /**
     * No initial list; observers of items are called only after one is posted.
     */
    val items = MutableLiveData<ArrayList<AdjustItemModel>>()
    val topItems = MutableLiveData<List<TintModel>>()
    val bottomItems = MutableLiveData<List<TintModel>>()
    val isExpanded = MutableLiveData(false)

    init {
        // An extra flag is created but never stored
        MutableValue(false)
    }
}
