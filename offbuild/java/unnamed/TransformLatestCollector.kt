/*
 * Runs each value's transform as a new child job in scope and stores that job in the shared Ref,
 * so the next value can replace it.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TransformLatestCollector<T, R>(
    private val job: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val owner: ChannelFlowTransformLatest<T, R>,
    private val collector: FlowEmitter<R>,
) :
    FlowEmitter<T> {
    override suspend fun emit(value: T) {
        //cancel already running collectLatest if present
        val previous = job.element
        if (previous != null) {
            previous.cancel(TransformCancelledException())
            // Joining makes the cancelled transform finish before the next one starts.
            previous.join()
        }

        // UNDISPATCHED runs the new transform at once in the caller until it first suspends.
        job.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            TransformLatestEmitCoroutine(owner, collector, value)()
        }
    }
}
