/*
 * Collector that throws NullPointerException on every emit, whatever the value.
 */
package unnamed

class PlaceholderFlowCollector: FlowEmitter<Any?> {
    override suspend fun emit(value: Any?) {
                throw NullPointerException()
    }
}
