/*
 * Makes a coroutine job that is also a message channel. Send, receive and close go straight to the
 * wrapped buffered channel, and cancelling the job cancels that channel first and then the
 * coroutine, with the same cause.
 */
package unnamed

import java.util.concurrent.CancellationException

open class ChannelJob<E>(parentContext: JobContext, channel: BufferedMessageChannel<E>) :
    BaseCoroutine<Unit>(parentContext, true), MessageChannel<E> {

    @JvmField
    val channel: MessageChannel<E> = channel

    final override fun cancel(cause: CancellationException?) {
        val state = currentState()
        // Nothing to do when the job has already failed or is being cancelled
        if (state is FailedState || (state is JobCore.Finishing && state.isCancelling())) {
            return
        }
        // A null cause becomes a JobCancelledException built from cancellationMessage() and this
        // job, so cancelInternal always gets a non-null cause.
        cancelInternal(cause ?: JobCancelledException(cancellationMessage(), null, this))
    }

    final override suspend fun receiveResult(): ChannelResult<E> {
        return channel.receiveResult()
    }

    final override suspend fun send(element: E) {
        return channel.send(element)
    }

    final override fun close(cause: Throwable?): Boolean {
        return channel.close(cause)
    }

    final override fun cancelInternal(cause: CancellationException) {
        channel.cancel(cause)
        cancelCoroutine(cause)
    }
}
