package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * The double-exposure module's plan, set by UserStatusUpdater from its host's state.
 */
object ProPlanStore {
    enum class PlanType { SUBSCRIBED, ADFREE, FREE }

    /**
     * Starts as FREE.
     */
    @JvmField
    val planState = MutableValue(PlanType.FREE)
}
