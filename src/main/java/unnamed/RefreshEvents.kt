package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Redraw requests: the bubble text screen redraws its bubble when bubbleTextRefresh is set, which
 * its view model does after an opacity change.
 */
object RefreshEvents {
    val bubbleTextRefresh = MutableLiveData<Unit>()
}
