/*
 * Groups static helpers for coroutine code: draining a channel into a collector, choosing an
 * execution mode from two flags, and wrapping an executor unless it is the inline one. It also
 * acts as an object handler that casts each item to HandledItem and processes it. consumeChannel
 * keeps calling receiveResult and stops on a Closed outcome, rethrowing that outcome's cause when
 * it has one.
 */
package unnamed

import java.util.concurrent.Executor

object CoroutineUtils : ObjectHandler {
    /**
     * Emits every value received from [channel] to [collector] until the channel is closed.
     * When [consume] is set, the channel is cancelled once this returns or fails.
     */
    @JvmStatic
    suspend fun consumeChannel(
        collector: ValueCollector,
        channel: ChannelSource,
        consume: Boolean
    ) {
        // A failed collector is rejected before anything is received.
        if (collector is FailedCollector) {
            throw NullPointerException()
        }
        // Holds the failure so the finally block can pass it to the cancellation when consume is
        // set; it stays null after a normal close.
        var cause: Throwable? = null
        try {
            while (true) {
                val result = channel.receiveResult().holder
                if (result is ChannelOutcome.Closed) {
                    val closeCause = result.cause
                    if (closeCause != null) {
                        throw closeCause
                    }
                    break
                }
                if (result is ChannelOutcome.Failed) {
                    throw IllegalStateException(
                        "Trying to call 'getOrThrow' on a failed channel result: $result"
                    )
                }
                collector.emit(result)
            }
        } catch (e: Throwable) {
            cause = e
            throw e
        } finally {
            if (consume) {
                ChannelCleanup.cancelConsumed(channel, cause)
            }
        }
    }

    @JvmStatic
    fun resolveDispatcher(): ExecutionMode {
        // PRIMARY_MODE is checked first, so the primary mode wins when both flags are true; a null
        // flag value makes the Boolean cast throw.
        if (FlagStore.instance.values.get(Flags.PRIMARY_MODE) as Boolean) {
            return Constants.PRIMARY
        }

        if (FlagStore.instance.values.get(Flags.SECONDARY_MODE) as Boolean) {
            return Constants.SECONDARY
        }
        return Constants.DEFAULT
    }

    @JvmStatic
    fun wrapExecutor(executor: Executor, future: PendingFuture): Executor =
        if (executor === InlineExecutor.INSTANCE) executor
        else PropagatingExecutor(executor, future)

    override fun handle(item: Any?) {
        (item as HandledItem).process()
    }
}
