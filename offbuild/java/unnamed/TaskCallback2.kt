/*
 * Declares a contract with a reset action and a size query.
 */
package unnamed

interface TaskCallback2 {
    fun reset()
    fun size(): Int
}
