/*
 * Wraps one untyped value, where a Failed or Closed instance in that slot marks a failure rather
 * than data. Equality and hash code follow the wrapped value.
 */
package unnamed

class Outcome<out T : Any>(val value: Any?) {
    companion object {
        val Failed = Failed()
    }

    override fun equals(other: Any?): Boolean = other is Outcome<*> && value == other.value
    override fun hashCode(): Int = value?.hashCode() ?: 0
    override fun toString(): String = when (value) {
        is Closed -> value.toString()
        else -> "Value($value)"
    }

    open class Failed {
        override fun toString(): String = "Failed"
    }

    internal

    class Closed(@JvmField val cause: Throwable?) : Failed() {
        /**
         * Two Closed instances are equal when their causes are equal, including when both causes
         * are null.
         */
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause

        override fun hashCode(): Int = cause?.hashCode() ?: 0

        override fun toString(): String = "Closed($cause)"
    }
}
