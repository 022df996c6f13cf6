/*
 * Base for handlers that can also be called with a nullable Throwable; subclasses implement
 * handleThrowable.
 */
package unnamed

abstract class ThrowableHandler : kotlinx.coroutines.internal.a(), (Throwable?) -> Unit {
    abstract fun handleThrowable(throwable: Throwable)
}
