/*
 * Wraps a list node as a marker; toString shows the node in brackets.
 */
package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

class Removed(@JvmField val ref: LockFreeLinkedListNode) {
    override fun toString(): String {
        return "Removed[$ref]"
    }
}
