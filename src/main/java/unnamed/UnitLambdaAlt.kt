/*
 * Another singleton no-op that takes Unit and returns Unit, behaving the same as UnitLambda3.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object UnitLambdaAlt : Lambda<Unit>(1), (Unit) -> Unit {
    override fun invoke(p1: kotlin.Unit): kotlin.Unit {
        return kotlin.Unit
    }

}
