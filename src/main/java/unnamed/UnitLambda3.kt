/*
 * Singleton one-argument function that ignores its Unit argument and returns Unit.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object UnitLambda3 : Lambda<Unit>(1), (Unit) -> Unit {
    override fun invoke(p1: kotlin.Unit): kotlin.Unit {
        return Unit
    }

}
