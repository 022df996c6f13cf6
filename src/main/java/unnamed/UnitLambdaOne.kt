/*
 * Stateless (Unit) -> Unit object; invoking it has no effect.
 */
package unnamed

internal object UnitLambdaOne :
	(Unit) -> Unit {
	override fun invoke(value: Unit) = Unit
}
