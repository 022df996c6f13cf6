package unnamed

/**
 * Outcome of a media query: Success carries the rows, Error what went wrong.
 */
sealed class QueryResult<out T> {
    class Success<out T>(val data: T) : QueryResult<T>()

    class Error(val exception: Exception) : QueryResult<Nothing>()
}
