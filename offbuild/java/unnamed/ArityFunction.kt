/*
 * Fixed-arity Countable base whose getArity and toString subclasses cannot override.
 */
package unnamed

import java.io.Serializable

abstract class ArityFunction<R>(@JvmField val arity: Int) : Countable<R>, Serializable {
    final override fun getArity(): Int = arity

    final override fun toString(): String = s83.a(this)
}
