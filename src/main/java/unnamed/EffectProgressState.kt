package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Shared flag of the drip screen: true once a rewarded ad for a locked drip item has been watched,
 * so the pending item is applied; the screen puts it back to false when it closes.
 */
object EffectProgressState {
    val isRunning = MutableLiveData(false)
}
