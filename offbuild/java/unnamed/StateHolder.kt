/*
 * Extends ResultBridge with access to a k50 state and a way to copy the holder.
 */
package unnamed

interface StateHolder<S> : ResultBridge<S> {
    fun getState(): k50
    fun copy(): StateHolder<S>
}
