package unnamed

public abstract class JobNode : ThrowableHandler(), Completion, IncomeState {
    lateinit var job: JobHolder

    // Removes this node from its job's state
    override fun removeOnCancel() {
        // Retries until the state is read and updated without interference.
        while (true) {
            val state = job.currentState()
            when {
                state is JobNode -> {
                    // Another node holds the state, so there is nothing here to remove.
                    if (state !== this) return

                    // swap this node for the empty state; if the state changed meanwhile it is read again
                    if (JobHolder.stateUpdater.compareAndSet(
                            job,
                            state,
                            JobStatuses.emptyState
                        )
                    ) return
                }
                state is IncomeState -> {
                    // When the state keeps a list, this node unlinks itself; otherwise there is
                    // nothing to remove.
                    if (state.list != null) remove()
                    return
                }
                else -> return
            }
        }
    }

    /**
     * A lone node counts as an active state with no list.
     */
    override val isActive: Boolean
        get() = true
    override val list: NodeList?
        get() = null
    override fun toString(): String {
        return "${javaClass.simpleName}@${hexAddress(this)}[job@${hexAddress(job)}]"
    }
}
