/*
 * Runs the transform e on each value collected from d so that only the transform for the newest
 * value keeps running. flowCollect passes values to a TransformLatestCollector, which cancels the
 * running transform job before launching the next one.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope

class ChannelFlowTransformLatest<T, R>(
    @JvmField val e: suspend FlowEmitter<R>.(value: T) -> Unit,
    flow: FlowCollectable<T>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : sv<T, R>(flow, context, capacity, onBufferOverflow)  {
    /**
     * Builds the same transform with a new context, capacity and overflow policy.
     */
    override fun c(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): qv<R> =
        ChannelFlowTransformLatest(e, d, context, capacity, onBufferOverflow)

    override suspend fun flowCollect(collector: FlowEmitter<R>): Unit = coroutineScope{
        // The Ref holds the running transform's job and is shared across emits; coroutineScope
        // keeps flowCollect from returning until the last launched transform ends.
        val latestJob = Ref.ObjectRef<Job?>()
        val result = TransformLatestCollector(latestJob, this, this@ChannelFlowTransformLatest, collector)
        d.collect(result)
    }
}
