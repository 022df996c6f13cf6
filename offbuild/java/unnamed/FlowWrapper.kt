/*
 * Casts an untyped flow once to ValueState and forwards both collect and value reads to it.
 */
package unnamed

class FlowWrapper<T : Any>(flow: kotlinx.coroutines.flow.a) : ValueState<T>, FlowCollectable<T> {
    val flow: ValueState<T> = flow as ValueState<T>

    override suspend fun collect(collector: FlowEmitter<T>) {
        flow.collect(collector)
    }

    override val value: T
        get() = flow.value
}
