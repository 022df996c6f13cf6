/*
 * Exposes a frame's calling frame; a null caller ends the chain.
 */
package unnamed

interface CoroutineStackFrame {
    val caller: CoroutineStackFrame?
}
