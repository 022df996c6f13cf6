/*
 * Cancellation handler keyed by kind: kind 0 cancels the target Future without interrupting, but
 * only when the cause is non-null, and any other kind disposes the target Disposable whatever the
 * cause.
 */
package unnamed

import java.util.concurrent.Future

class CancelHandler(
    val kind: Int,
    val target: Any
) : AbstractEffectItem() {
    override fun invoke(p0: Any?) {
        handle(p0 as Throwable?)
    }

    override fun handle(cause: Throwable?) {
        when (kind) {
            0 -> {
                if (cause != null) {
                    (target as Future<*>).cancel(false)
                }
            }
            else -> (target as Disposable).dispose()
        }

    }

    override fun toString(): String =
        when (kind) {
            0 -> "CancelFutureOnCancel[$target]"
            else -> "DisposeOnCancel[$target]"
        }
}
