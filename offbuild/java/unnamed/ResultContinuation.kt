/*
 * Merges ResultCallable and ResultFunction into one interface over the same R.
 */
package unnamed

internal interface ResultContinuation<R> : ResultCallable<R>, ResultFunction<R>
