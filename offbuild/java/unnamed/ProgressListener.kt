/*
 * A single-method callback taking a Long value and a CancellableResult, usable as a lambda.
 */
package unnamed

fun interface ProgressListener {
    fun onUpdate(value: Long, result: CancellableResult)
}
