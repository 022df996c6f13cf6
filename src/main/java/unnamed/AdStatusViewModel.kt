package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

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
}
