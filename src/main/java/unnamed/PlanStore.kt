/*
 * Holds the app-wide plan state in shared LiveData, which starts as FREE.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

class PlanStore {
    companion object {
        @JvmField
        val planState = MutableLiveData<PlanType>(PlanType.FREE)
    }

    enum class PlanType {
        SUBSCRIBED,
        ADFREE,
        FREE
    }
}
