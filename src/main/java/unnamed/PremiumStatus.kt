/*
 * Process-wide premium tier as observable LiveData. It starts at FREE until another tier is set.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

object PremiumStatus {
    enum class PremiumTier {
        SUBSCRIBED,
        ADFREE,
        FREE;

    }
    val tier = MutableLiveData<PremiumTier>(PremiumTier.FREE)
}
typealias PremiumTier = PremiumStatus.PremiumTier
