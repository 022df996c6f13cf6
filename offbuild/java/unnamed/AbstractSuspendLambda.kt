/*
 * Base for suspend lambdas of arity 2 that also act as continuations: toString gives the lambda
 * form when there is no completion, and the continuation form otherwise.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class AbstractSuspendLambda(
    completion: Continuation<Any?>?
) : RestrictedCoroutine(completion), FunctionBase<Any?> {
    override val arity: Int = 2

    override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is continuation
}
