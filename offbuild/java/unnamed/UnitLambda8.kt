package unnamed

import kotlin.jvm.internal.Lambda

/**
 * A stateless singleton callback that ignores its Unit argument; arity 1 matches Lambda.
 */
object UnitLambda8: Lambda<Unit>(1), (Unit) -> Unit {
    override fun invoke(unit: Unit) { }
}
