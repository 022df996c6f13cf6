/*
 * A callable wrapper that hands each collector straight to the operator's flowCollect.
 */
package unnamed

internal class CollectWithContextContinuation(
    private val flowOperator: ChannelFlowOperator<Any?, Any?>,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        return flowOperator.flowCollect(collector)
    }
}
