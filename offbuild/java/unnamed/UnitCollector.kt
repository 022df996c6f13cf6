/*
 * A FlowEmitter sink that accepts every value and does nothing with it.
 */
package unnamed

object UnitCollector : FlowEmitter<Any?> {
    override suspend fun emit(value: Any?) = Unit
}
