/*
 * A suspending flow that also exposes its current non-null value.
 */
package unnamed

interface ValueState<out T : Any> : SuspendingFlow<T> {
    val value: T
}
