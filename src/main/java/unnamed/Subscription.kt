package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Holds the app-wide plan type, starting at FREE, and an ad-free flag starting at false.
 */
object Subscription {

    enum class PlanType { SUBSCRIBED, ADFREE, FREE, LIFETIME }

    val planState = MutableLiveData(PlanType.FREE)

    val adFreeState = MutableValue(false)
}
