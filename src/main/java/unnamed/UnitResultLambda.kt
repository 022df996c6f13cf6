/*
 * A shared function object that takes Unit, ignores it and returns Unit.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class UnitResultLambda : Lambda<Unit>(1), (Unit) -> Unit {

    override fun invoke(c: Unit): Unit {
        return Unit
    }

    companion object {
        @JvmField
        val instance = UnitResultLambda()
    }
}
