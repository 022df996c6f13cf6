package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class EffectsViewModel:ViewModel() {
    /**
     * Starts as an empty list rather than unset.
     */
    val effects = MutableValue<List<EffectItem2>>(arrayListOf())
    init {
        MutableValue("Effects For You")
    }
    val favorites = MutableValue<List<RemoteModel>>(arrayListOf())
    /**
     * Null until a detail is selected.
     */
    val selectedDetail = MutableValue<AssetRemoteModel?>(null)
    /** The picked asset under the name the home's asset observer (HomeMediaCallback) reads. */
    val selectedMedia get() = selectedDetail
    var initialized: Boolean = false
    var selectedEffect: DeepLinkResolver? = null

}
