/*
 * Holds the current subscription tier as a mutable value, starting at FREE.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

object SubscriptionStateHolder2 {
    enum class SubscriptionTier {
        SUBSCRIBED, ADFREE, FREE
    }

    val subscriptionState = MutableValue(SubscriptionTier.FREE)
}
