/*
 * Acts as a job-backed filter: each matches call tries to complete the job with the element,
 * looping on retry, and answers false only when completion was already under way.
 */
package unnamed

class BufferedOfferChannel<T>(parent: CoroutineJob?) : JobHolder(true), PredicateFilter<T> {
    init { initParentJob(parent) }

    override fun matches(element: T): Boolean {
        // retry until the completion attempt is settled
        while (true) {
            val result = makeCompletingOnce(currentState(), element)
            if (result === CompletionMarkers.COMPLETING_ALREADY) return false
            if (result === CompletionMarkers.COMPLETING_WAITING_CHILDREN) return true
            if (result !== CompletionMarkers.COMPLETING_RETRY) return true
        }
    }
}
