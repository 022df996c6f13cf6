/*
 * A singleton one-argument function that takes Unit and returns Unit, doing nothing.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal object UnitLambda5 : Lambda<Unit>(1), (Unit) -> Unit {
  override fun invoke(p1: Unit) = Unit
}
