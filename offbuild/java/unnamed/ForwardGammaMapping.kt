/*
 * Piecewise curve: a power of scale*x+offset at or above the threshold, a straight slope below.
 */
package unnamed

import kotlin.math.pow

class ForwardGammaMapping(
    private val params: MappingParams,
) : (Double) -> Double {

    override fun invoke(x: Double): Double =
        if (x >= params.threshold) {
            (x * params.scale + params.offset).pow(params.exponent)
        } else {
            x * params.slope
        }
}
