/*
 * Ties a child to currentJob(): getParent returns that job, invoke hands it to the holder's
 * onResult, and childCancelled defers to its isTerminal check.
 */
package unnamed

class ChildJobHandle(handle: JobBase) : BaseFilterHolder(), ChildJob {
    private val handle: JobHolder = handle

    override fun getParent(): Job = currentJob()

    override fun invoke(cause: Throwable?) {
        handle.onResult(currentJob())
    }

    override fun childCancelled(cause: Throwable): Boolean =
        currentJob().isTerminal(cause)
}
