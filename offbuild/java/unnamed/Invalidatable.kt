/*
 * A single-method contract: implementers supply invalidate(), which takes no arguments.
 */
package unnamed

interface Invalidatable {
    fun invalidate()
}
