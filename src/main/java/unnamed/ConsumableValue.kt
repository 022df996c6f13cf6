/*
 * Wraps a value with a flag so that observers act on it only once.
 */
package unnamed

class ConsumableValue<T>(
    val value: T
) {
    var consumed: Boolean = false
}
