/*
 * Base for suspend lambdas of fixed arity; with no completion continuation it prints through
 * Kotlin's lambda rendering, otherwise through BaseContinuation's toString.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Reflection

abstract class SuspendFunctionLambda(
    private val arity: Int,
    completion: Continuation<Any?>?
) : BaseContinuation(completion), Countable<Any?> {

    override fun getArity(): Int = arity

    override fun toString(): String =
        if (completion == null) {
            Reflection.renderLambdaToString(this)
        } else {
            super.toString()
        }
}
