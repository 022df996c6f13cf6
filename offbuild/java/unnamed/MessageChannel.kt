/*
 * Declares send, receive and trySend operations for a channel of elements.
 */
package unnamed

interface MessageChannel<T> {
    fun send(element: T)
    fun receive(): Any?
    fun trySend(element: Any?): Token
}
