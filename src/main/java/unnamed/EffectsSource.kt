package unnamed

/**
 * The product ids that billing offers: getCategories gives the subscriptions, getEffects the
 * one-time products. Both getters are typed as ArrayList, not List.
 */
interface EffectsSource {
    fun getEffects(): ArrayList<String>
    fun getCategories(): ArrayList<String>
    fun refresh()

    /**
     * Every product id, subscriptions first; BillingManager queries their details.
     */
    fun getProductIds(): List<String> = getCategories() + getEffects()
}
