package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class EffectsViewModel:ViewModel() {
    /**
     * Starts as an empty list rather than unset.
     */
    val effects = MutableLiveData<List<EffectItem2>>(arrayListOf())
    init {
        MutableLiveData("Effects For You")
    }
    val favorites = MutableLiveData<List<RemoteModel>>(arrayListOf())
    /**
     * Null until a detail is selected.
     */
    val selectedDetail = MutableLiveData<AssetRemoteModel?>(null)
    var initialized: Boolean = false
    var selectedEffect: DeepLinkResolver? = null

}
