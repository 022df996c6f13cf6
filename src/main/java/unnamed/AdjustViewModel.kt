package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The adjust tools' lists: the adjust items, and the tint colours for highlights and shadows.
 */
class AdjustViewModel : ViewModel() {
    val adjustItems = MutableLiveData<ArrayList<AdjustItemModel>>()
    val highlightColors = MutableLiveData<ArrayList<TintModel>>()
    val shadowColors = MutableLiveData<ArrayList<TintModel>>()
}
