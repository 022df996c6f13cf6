/*
 * Singleton no-op callback: takes Unit and returns Unit, doing nothing.
 */
package unnamed

internal object UnitLambdaFour : 
	(Unit) -> Unit {
	override fun invoke(value: Unit) = Unit
}
