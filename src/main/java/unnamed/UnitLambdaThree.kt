/*
 * Shared do-nothing function object that takes and returns Unit.
 */
package unnamed

internal object UnitLambdaThree :
	(Unit) -> Unit {
	override fun invoke(value: Unit) = Unit
}
