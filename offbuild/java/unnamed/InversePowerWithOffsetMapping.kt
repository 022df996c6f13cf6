/*
 * Reverses ForwardGammaMapping: from threshold*slope upward it takes the exponent-th root, removes
 * offset and divides by scale; below, it divides by slope.
 */
package unnamed

import kotlin.math.pow

class InversePowerWithOffsetMapping(
    private val params: MappingParams,
) : (Double) -> Double {

    override fun invoke(y: Double): Double =
        if (y >= params.threshold * params.slope) {
            val base = y
            val exp = 1.0 / params.exponent
            val scale = params.scale
            val offset = params.offset
            ((base.pow(exp)) - offset) / scale
        } else {
            y / params.slope
        }
}
