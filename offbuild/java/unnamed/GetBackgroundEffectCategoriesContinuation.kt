/*
 * Continuation frame for the use case's execute: it stores the step label and the latest result,
 * and each resume calls execute again with this same frame.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GetBackgroundEffectCategoriesContinuation(
    private val useCase: GetBackgroundEffectCategoriesUseCase,
    completion: Continuation<Any?>?
): ContinuationImpl(completion) {
    var label: Int = 0

    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // OR-ing in Int.MIN_VALUE sets only the sign bit, so the lower bits that hold the step to
        // resume at stay as they were.
        this.label = this.label or Int.MIN_VALUE
        return useCase.execute(this)
    }
}
