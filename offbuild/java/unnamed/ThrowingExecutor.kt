/*
 * An Executor whose execute and toString always throw NullPointerException.
 */
package unnamed

import java.util.concurrent.Executor

class ThrowingExecutor : Executor {
    override fun execute(runnable: Runnable) {
        throw NullPointerException()
    }

    override fun toString(): String {
        throw NullPointerException()
    }
}
