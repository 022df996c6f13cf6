package unnamed

/**
 * Wraps a use case's value as a successful Result.
 */
object ResultProcessor {
    fun <T> wrap(value: T): Result<T> = Result.Success(value)
}
