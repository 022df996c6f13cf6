package unnamed

/**
 * The drip styles read from the effect database, led by the "no style" item.
 */
data class DripStyleEffectsResult(val effects: List<EffectConfigModel>)
