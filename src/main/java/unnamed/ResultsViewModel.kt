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

    /** Whether the tint panel is on (the tint panel's close turns it off). */
    val tintEnabled = MutableLiveData(false)

    /** The lists under the names the adjust tools fragment uses (AdjustViewModel). */
    val adjustItems: MutableLiveData<ArrayList<AdjustItemModel>>
        get() = items
    val highlightColors: MutableLiveData<List<TintModel>>
        get() = topItems
    val shadowColors: MutableLiveData<List<TintModel>>
        get() = bottomItems

    init {
        // An extra flag is created but never stored
        MutableValue(false)
    }
}
