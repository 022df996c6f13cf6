package unnamed

/**
 * Where the effect screens ask about impressions and locks: the app host given to
 * EffectModuleLoader (null until the module is initialised).
 */
object FeatureConfig {
    val provider: AdService?
        get() = EffectModuleLoader.engine
}

fun AdService.isImpressionTrackingEnabled(): Boolean = isReady()
fun AdService.impressionThreshold(): Int = getCount()
fun AdService.isItemUnlocked(prefix: String, name: String?): Boolean = hasValue(prefix, name.orEmpty())
fun AdService.isPremiumUser(): Boolean = isEnabled()
/** Records an item as unlocked (by a watched ad): what isItemUnlocked reads. */
fun AdService.unlock(prefix: String, name: String) = setValue(prefix, name)
/** The plan status the effect screens' plan observers read: true for a premium (ad-free) user. */
fun AdService.getStatus(): Boolean = isEnabled()

/** The registry the light fx plan observer asks for the plan status (its provider). */
typealias StatusRegistry = FeatureConfig
