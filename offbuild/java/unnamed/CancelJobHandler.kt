/*
 * Invoked with any cause, or null, it cancels the held job.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class CancelJobHandler(val job: ht) : Lambda<Unit>(1), (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        job.cancel()
    }
}
