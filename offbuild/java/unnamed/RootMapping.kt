/*
 * Takes the exponent-th root after clamping negatives to zero; exponent 2 maps 9 to 3.
 */
package unnamed

import kotlin.math.pow

class RootMapping(
    private val exponent: Double,
) : (Double) -> Double {

    override fun invoke(value: Double): Double {
        val base = if (value < 0.0) 0.0 else value
        val power = 1.0 / exponent
        return base.pow(power)
    }
}
