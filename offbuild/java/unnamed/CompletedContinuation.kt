/*
 * An immutable record of a result with optional cancellation data; every field except result
 * defaults to null.
 */
package unnamed

data class CompletedContinuation(
    val result: Any?,
    val cancelHandler: AbstractEffectItem? = null,
    val onCancellation: UnitFunction4<Throwable, Unit>? = null,
    val idempotentResume: Any? = null,
    val cancelCause: Throwable? = null
)
