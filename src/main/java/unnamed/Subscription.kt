package unnamed

object Subscription {

    enum class PlanType { SUBSCRIBED, ADFREE, FREE, LIFETIME }

    /**
     * Starts as FREE, and adFreeState starts false.
     */
    val planState = MutableValue(PlanType.FREE)

    val adFreeState = MutableValue(false)
}
