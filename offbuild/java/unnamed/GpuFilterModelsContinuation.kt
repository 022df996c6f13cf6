/*
 * Resumes GpuFilterRepository.generateFilterModels after a suspension, keeping the resumed value
 * in result and a step marker in state.
 */
package unnamed

import java.io.Serializable
import kotlin.coroutines.Continuation

/**
 * Continuation state for [GpuFilterRepository.generateFilterModels].
 */
class GpuFilterModelsContinuation(
    private val owner: GpuFilterRepository,
    unnamed: Continuation<Any?>?
) : ResumableContinuation<Any?>(unnamed) {
    /**
     * These fields are not read or written in this class.
     */
    var repository: GpuFilterRepository? = null
    var input: Any? = null
    var filters: List<Any>? = null
    var models: List<Any>? = null
    var names: List<Any>? = null
    var extras: Serializable? = null
    var result: Any? = null
    var state: Int = 0

    override fun invokeSuspend(x: Any?): Any? {
        this.result = x
        // Sets the top bit and keeps the lower bits, so 2 becomes -2147483646.
        this.state = state or Integer.MIN_VALUE
        // Re-enters generateFilterModels with null as its first argument and this object as the
        // continuation.
        return owner.generateFilterModels(null, this)
    }
}
