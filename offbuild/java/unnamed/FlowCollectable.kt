/*
 * Declares a source whose suspending collect feeds its values to a FlowEmitter.
 */
package unnamed

internal interface FlowCollectable<out T> {
    suspend fun collect(collector: FlowEmitter<@UnsafeVariance T>)
}
