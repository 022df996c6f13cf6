/*
 * Function of Unit that ignores its argument and does nothing.
 */
package unnamed

object UnitLambdaB : (Unit) -> Unit {
    override fun invoke(`_`: Unit): Unit {}
}
