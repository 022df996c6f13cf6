/*
 * Combines ValueState, SuspendingFlow and FlowEmitter, and makes the inherited value writable.
 */
package unnamed

interface MutableValue2<T> : ValueState<T>, SuspendingFlow, FlowEmitter {
    override var value: T
}
