package unnamed

import java.util.concurrent.CancellationException

/**
 * A receiver of elements from a channel.
 */
interface ReceiveChannel<out E> {

    /**
     * cause is nullable, so a caller may cancel without giving a reason.
     */
    fun cancel(cause: CancellationException?)

    suspend fun receiveResult(): ChannelResult<E>
}
