/*
 * Adds a way to read the CancellationException a job was cancelled with.
 */
package unnamed

import java.util.concurrent.CancellationException

internal interface CoroutineJob : g22 {
    fun cancellationCause(): CancellationException
}
