/*
 * A Throwable-taking function type whose subclasses must define both invoke and handle.
 */
package unnamed

abstract class ThrowableCallback : (Throwable) -> Unit {
    abstract fun handle(throwable: Throwable)
}
