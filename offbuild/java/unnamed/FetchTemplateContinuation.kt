/*
 * Holds a suspended call's state for viewModel. Each resume stores the incoming result, marks
 * label and re-enters viewModel.onError with this continuation.
 */
package unnamed

 class FetchTemplateContinuation(
    @JvmField val viewModel: LocalTemplateFetchHandler,
    completion: CoroutineContinuation<in FetchTemplateContinuation>?
) : BaseContinuation(completion) {
    var templateModel: LocalTemplateFetchHandler? = null
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets label's sign bit before re-entry, leaving its lower bits untouched.
        label = label or Int.MIN_VALUE
        return viewModel.onError(this)
    }
}
