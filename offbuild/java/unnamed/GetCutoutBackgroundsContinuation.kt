/*
 * Resumes GetCutoutBackgroundsUseCase.execute after a suspension, keeping the value it resumed
 * with in result and a step marker in state.
 */
package unnamed

import kotlin.coroutines.Continuation

/**
 * Continuation state for [GetCutoutBackgroundsUseCase.execute].
 */
class GetCutoutBackgroundsContinuation(
    private val useCase: GetCutoutBackgroundsUseCase,
    unnamed: Continuation<LoadResultCode<List<OverlayEffectItem>>>
) : ResumableContinuation<LoadResultCode<List<OverlayEffectItem>>>(unnamed) {
    var result: Any? = null
    var state: Int = 0

    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        // Sets the top bit of state and keeps the lower bits, so 1 becomes -2147483647 before
        // execute is re-entered with this object.
        this.state = state or Integer.MIN_VALUE
        return useCase.execute(this)
    }
}
