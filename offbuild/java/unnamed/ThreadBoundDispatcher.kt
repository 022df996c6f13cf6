/*
 * Event loop that hands delayed tasks to the shared executor and names its thread.
 */
package unnamed

abstract class ThreadBoundDispatcher : EventLoopBase() {
    open fun reschedule(timeMillis: Long, task: EventLoopCore.DelayedTask) {
        SharedExecutor.schedule(timeMillis, task)
    }

    abstract fun currentThread(): Thread
}
