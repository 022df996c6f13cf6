/*
 * Sealed outcome: Success with data, or Error with optional throwable and message.
 */
package unnamed

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val throwable: Throwable? = null, val message: String? = null) : Result<Nothing>()
}
