package unnamed

internal class StateObserverHandle2(id: Int, invalid: SnapshotIdSet) : SnapshotObserver(
    id,
    invalid,
    null,
    synchronized(lock) {
        // Work on a copy so observers registered later are not picked up
        val observersCopy = if (observers.isNotEmpty()) observers.toMutableList() else null
        /**
         * A single observer is passed as is; with several, one lambda calls each in list order.
         */
        observersCopy?.let { list ->
            list.singleOrNull() ?: { state: Any ->
                for (i in list.indices) {
                    list[i].invoke(state)
                }
            }
        }
    }
)
