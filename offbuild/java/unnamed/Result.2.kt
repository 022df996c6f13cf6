/*
 * Wraps a failure in a serializable holder that is compared by its exception; exceptionOrNull
 * returns that exception for a Failure and null for any other value.
 */
package unnamed

import java.io.Serializable

class Result<T> : Serializable {

    class Failure(
        @JvmField
        val exception: Throwable
    ) : Serializable {
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }

    companion object {
        @JvmStatic
        public fun exceptionOrNull(value: Any?): Throwable? =
            when (value) {
                is Result.Failure -> value.exception
                else -> null
            }
    }
}
