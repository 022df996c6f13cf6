package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Failure and success both end by closing the wrapped channel.
 */
class CancellableCompletion<T>(
    //context
    parentContext: CoroutineContext,
    wrapped: ChannelBase
) : DelegatedChannel<T>(parentContext, wrapped), ScopedCollection<T> {

    override val isActive: Boolean
        get() = super.isActive

    // closes the channel with the failure; reports it when the channel was already closed and nobody handled it
    override fun handleException(throwable: Throwable, handled: Boolean) {
        if (!delegate.close(throwable) && !handled) {
            Closeables.handleException(context, throwable)
        }
    }

    override fun completeWith(result: Unit) {
       // Normal completion closes the channel with no cause.
       delegate.close(null)
    }
}
