/*
 * Context element that receives uncaught coroutine exceptions, found in a context by its Key.
 */
package unnamed

import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.CoroutineContext

/**
 * 当协程抛出一个未捕获的异常时，自定义的处理程序可能会被调用。
 */
interface ExceptionHandler : CoroutineContext.Element {

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun onException(context: CoroutineContext, exception: Throwable)

    /**
     * A context holds one handler under this key.
     */
    companion object Key : CoroutineContext.Key<ExceptionHandler>
}
