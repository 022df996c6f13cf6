package unnamed

import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineScope

/**
 * A suspending block that runs a [Callable] inside a coroutine scope.
 */
class CoroutinesRoomExecuteWrapper(private val callable: Callable<Any?>) : suspend (CoroutineScope) -> Any? {

    /**
     * Calls the wrapped [Callable] and returns its result.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // The callable runs on the calling coroutine's thread; scope is not used and no dispatcher
        // switch happens.
        return callable.call()
    }
}
