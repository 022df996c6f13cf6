/*
 * A leaf job holder that attaches to the given parent on creation and records whether any ancestor
 * reports itself terminal; isTerminal returns that recorded answer.
 */
package unnamed

import kotlinx.coroutines.Job

open class TerminalScopeCheck(parent: Job) : JobHolder(true) {

    val hasTerminalParent: Boolean = run {
        // The walk below starts from getParentHandle, so the parent is attached first.
        attachParent(parent)
        // Walk up the parent chain looking for a terminal job.
        var handle = this.getParentHandle() as? ChildJobHandle
        var found = false
        // The walk ends with false at the first handle that is not a ChildJobHandle.
        while (handle != null) {
            val job = handle.getJob()
            if (job.isTerminal()) {
                found = true
                break
            }
            handle = job.getParentHandle() as? ChildJobHandle
        }
        found
    }

    final override fun isTerminal(): Boolean {
        return hasTerminalParent
    }

    final override fun isLeafNode(): Boolean {
        return true
    }
}
