package unnamed

/**
 * What the collage screens ask the app host: whether the user is premium and what share of list
 * items (in percent) must be seen to count an impression. MainActivity's host callbacks are kept
 * in ViewUtils2.cachedState once the remote data has loaded.
 */
interface CachedState {
    fun isPremiumUser(): Boolean

    fun impressionPercentage(): Int
}
