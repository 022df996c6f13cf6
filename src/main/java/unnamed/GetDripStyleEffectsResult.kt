/*
 * Holds a list of drip style effect configurations as one result value.
 */
package unnamed

data class GetDripStyleEffectsResult(
    val dripStyleList: List<EffectConfigModel>
)
