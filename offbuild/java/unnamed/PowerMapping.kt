/*
 * Raises the input to a fixed exponent, clamping negative inputs to zero before pow.
 */
package unnamed

import kotlin.math.pow

class PowerMapping(
    private val exponent: Double,
) : (Double) -> Double {

    override fun invoke(value: Double): Double {
        val base: Double
        if (value < 0.0) {
            base = 0.0
        } else {
            base = value
        }

        return base.pow(exponent)
    }
}
