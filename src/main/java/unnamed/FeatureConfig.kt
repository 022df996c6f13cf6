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
