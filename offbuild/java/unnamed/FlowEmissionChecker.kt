/*
 * A fold step that walks a flow emission's context elements one by one and checks each against the
 * collector's context, keeping a running count. A matching element adds one. Any other element
 * sets the count to Int.MIN_VALUE, which keeps it below any valid count.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.transitiveCoroutineParent

internal class FlowEmissionChecker(
    @JvmField val collector: SafeCollector<*>,
) : Lambda<Int>(2), Function2<Int, CoroutineContext.Element, Int> {
    override fun invoke(count: Int, element: CoroutineContext.Element): Int {
        val key = element.key
        val collectorJob = collector.collectContext[key]
        // For the job, the emitting job's transitive parent must be the collector's own job.
        // Otherwise check throws IllegalStateException.
        if (key === Job.Key) {
            val collectorJobOfCurrent = collectorJob as Job?
            val emissionParentJob = (element as Job).transitiveCoroutineParent(collectorJobOfCurrent)
            check(emissionParentJob === collectorJobOfCurrent) {
                "Flow invariant is violated:\n" +
                        "\t\tEmission from another coroutine is detected.\n" +
                        "\t\tChild of $emissionParentJob, expected child of $collectorJobOfCurrent.\n" +
                        "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                        "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
            }
            // When the collector has no job, the count stays the same.
            return if (collectorJobOfCurrent == null) count else count + 1
        }

        return if (element !== collectorJob) Int.MIN_VALUE else count + 1
    }
}
