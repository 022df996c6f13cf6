/*
 * A named blend mode entry carrying a mutable active flag.
 */
package unnamed

data class EffectBlendingMode(
    val modelName: String,
    val mode: BlendMode2,
    var active: Boolean = false,
) : BaseRemoteModel()

typealias BlendingMode = EffectBlendingMode
