/*
 * Singleton one-argument function that takes Unit and returns Unit without doing anything.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object ReturnUnitLambda2: Lambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(p1: Unit) = Unit
}
