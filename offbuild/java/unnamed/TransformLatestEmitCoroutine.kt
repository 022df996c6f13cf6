/*
 * Runs owner's transform e once for one value, with result as receiver.
 */
package unnamed

class TransformLatestEmitCoroutine<T, R>(
    private val owner: ChannelFlowTransformLatest<T, R>,
    private val result: FlowEmitter<R>,
    private val value: T
) {
    suspend operator fun invoke() {
        owner.e(result, value)
    }
}
