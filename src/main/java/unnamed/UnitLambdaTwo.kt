/*
 * No-op (Unit) -> Unit singleton for callers needing an empty callback.
 */
package unnamed

internal object UnitLambdaTwo :
	(Unit) -> Unit {
	override fun invoke(value: Unit) = Unit
}
