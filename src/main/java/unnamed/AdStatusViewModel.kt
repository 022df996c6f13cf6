package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AdStatusViewModel : ViewModel() {
    /**
     * Reward and banner start enabled; interstitial and native start not ready; progress starts at
     * 0%.
     */
    val isRewardEnabled = MutableLiveData<Boolean>(true)
    val isBannerEnabled = MutableLiveData<Boolean>(true)
    val isInterstitialReady = MutableLiveData<Boolean>(false)
    val isNativeReady = MutableLiveData<Boolean>(false)
    val progressText = MutableLiveData<String>("0%")
    val items = MutableLiveData<List<StickerModel>>()

    /** The sticker list under the name the page set-up (LiveDataObserver 5) observes. */
    val i: MutableLiveData<List<StickerModel>> get() = items

    /**
     * A purchase made from a sticker page and not yet handled, and the mark that it was handled
     * (the page set-up consumes it once the loader is ready).
     */
    val purchasePending = MutableLiveData<Boolean>(false)
    val purchaseDone = MutableLiveData<Boolean>(false)

    /**
     * Lists the pack's stickers (columns go into each model; pack "1" is the built-in one) and
     * posts them to items.
     */
    fun loadStickerList(packId: String?, columns: Int, stickers: List<StickerModel2>?) {
        viewModelScope.launch { items.postValue(addStickers(packId.toString(), columns, stickers)) }
    }
}
