/*
 * Suspended-call state for GetLightfxEffectsUseCase.execute: invokeSuspend stores the resumed
 * result, sets the high bit of label and then calls execute again with itself.
 */
package unnamed

internal class GetLightfxEffectsContinuation(
    private val useCase: GetLightfxEffectsUseCase,
    completion: Continuation<in GetLightfxEffectsContinuation>?
) : ContinuationImpl(completion) {
    var result:Any?=null
    var label=0

    override fun invokeSuspend(result: Any?): Any? {
        this.result=result
        label=label or Int.MIN_VALUE
        return useCase.execute(this)
    }
}
