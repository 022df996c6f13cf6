package unnamed

import androidx.lifecycle.MutableLiveData

/** Why locked content was opened for this session. */
enum class UnlockSource {
    REWARDED_FROM_AD,
}

/**
 * Unlocks of pro content for the running session (a rewarded ad watched to the end). Screens with
 * pro items observe unlocked and refresh their locks; a purchase goes through Subscription instead.
 */
object UnlockEvents {

    val unlocked = MutableLiveData<UnlockSource>()

    /** Posts the unlock, so it may be called from any thread. */
    @JvmStatic
    fun dispatch(source: UnlockSource) {
        unlocked.postValue(source)
    }
}
