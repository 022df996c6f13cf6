/*
 * Holds a result together with a handler that takes a Throwable, and compares and hashes both
 * fields as a pair.
 */
package unnamed

class CancellableResult2(
    val result: Any?,
    val onCancellation: (Throwable) -> Unit
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CancellableResult2) return false
        val otherResult = other
        if (result != otherResult.result) return false
        if (onCancellation != otherResult.onCancellation) return false
        return true
    }

    override fun hashCode(): Int {
        // A null result hashes as 0; a result hash of 2 and a handler hash of 5 give 2*31+5 = 67.
        var i = result?.hashCode() ?: 0
        i = i * 31 + onCancellation.hashCode()
        return i
    }

    override fun toString(): String {
        return "CompletedWithCancellation(result=$result, onCancellation=$onCancellation)"
    }
}
