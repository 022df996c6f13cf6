/*
 * Holds the current plan tier as observable LiveData, starting at FREE.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

object PlanTiers {
    enum class PlanTier { SUBSCRIBED, ADFREE, FREE }
    @JvmField
    val currentPlan = MutableLiveData<PlanTier>(PlanTier.FREE)
}
