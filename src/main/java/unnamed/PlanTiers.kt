package unnamed

object PlanTiers {
    enum class PlanTier { SUBSCRIBED, ADFREE, FREE }
    /**
     * Exposed as a static field to Java callers; the plan starts as FREE.
     */
    @JvmField
    val currentPlan = (ul2<PlanTier>(PlanTier.FREE))
}
