/*
 * Same piecewise power curve, but shift is added above the threshold and linearOffset below it.
 */
package unnamed

import kotlin.math.pow

class ForwardShiftedPowerMapping(
    private val params: MappingParams,
) : (Double) -> Double {

    override fun invoke(x: Double): Double =
        if (x >= params.threshold) {
            (x * params.scale + params.offset).pow(params.exponent) + params.shift
        } else {
            x * params.slope + params.linearOffset
        }
}
