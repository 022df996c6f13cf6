/*
 * Base for actions that run as a suspending call against a context of type T.
 */
package unnamed

abstract class SuspendableAction<T> {
    abstract suspend fun execute(context: T)
}
