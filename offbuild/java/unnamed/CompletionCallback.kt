/*
 * Callback that is also a Job and receives a JobHolder through onResult.
 */
package unnamed

interface CompletionCallback: Job {
    fun onResult(jobHolder: JobHolder)
}
