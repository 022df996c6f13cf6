/*
 * Reverses ForwardShiftedPowerMapping: from threshold*slope upward it removes shift, takes the
 * root and undoes offset and scale; below, it undoes linearOffset and slope.
 */
package unnamed

import kotlin.math.pow

class InverseShiftedPowerMapping(
    private val params: MappingParams,
) : (Double) -> Double {

    override fun invoke(x: Double): Double {
        val shift = params.shift
        val exp = 1.0 / params.exponent

        return if (x >= params.threshold * params.slope) {
            (((x - shift).pow(exp)) - params.offset) / params.scale
        } else {
            (x - params.linearOffset) / params.slope
        }
    }
}
