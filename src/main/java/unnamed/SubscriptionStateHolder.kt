package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Process-wide state that reads FREE until another status is posted.
 */
object SubscriptionStateHolder {
    // LiveData to track the current subscription status
    val subscriptionState = MutableLiveData<SubscriptionStatus>(SubscriptionStatus.FREE)

    // Enum for different subscription states

    enum class SubscriptionStatus {
       SUBSCRIBED, ADFREE, FREE
    }
}
