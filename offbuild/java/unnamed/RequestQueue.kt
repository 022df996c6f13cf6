/*
 * Holds pending and completed continuation lists; isEmpty throws until both lateinit lists are
 * assigned.
 */
package unnamed

import kotlin.coroutines.Continuation

class RequestQueue {
    lateinit var pending: List<Continuation<Unit>>
    lateinit var completed: List<Continuation<Unit>>

    val isEmpty: Boolean
        get() {
            return pending.isEmpty() && completed.isEmpty()
        }
}
