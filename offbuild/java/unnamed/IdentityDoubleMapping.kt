/*
 * Stateless singleton that returns its input unchanged, as a no-op curve.
 */
package unnamed

object IdentityDoubleMapping : (Double) -> Double {
    override fun invoke(x: Double): Double {
        return x
    }
}
