/*
 * A shared one-argument function that accepts a Unit result and does nothing.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object IgnoreResultFunction : Lambda<Unit>(1), (Unit) -> Unit {
    override fun invoke(result: Unit) = Unit
}
