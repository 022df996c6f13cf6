/*
 * Runs a suspending block on the given receiver and returns its result.
 */
package unnamed

suspend fun <R> runCoroutine(receiver: R, block: suspend R.() -> Any?): Any? = receiver.block()
