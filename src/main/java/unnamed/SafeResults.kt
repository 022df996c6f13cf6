/*
 * Wraps a value in Result2.Success, turning an Exception thrown while building it into
 * Result2.Failure.
 */
package unnamed

fun <T> wrap(
    value: T
): Result2<T> =
    try {
        Result2.Success(value)
    } catch (e: Exception) {
        Result2.Failure(e)
    }
