/*
 * Runs submitted Runnables one at a time, in submission order, on a wrapped Executor. execute
 * queues a wrapper whose finally block calls scheduleNext, which hands the next queued task to the
 * executor. The lock guards both tasks and active.
 */
package unnamed

import java.util.ArrayDeque
import java.util.concurrent.Executor

class SerialExecutor(val executor: Executor) : Executor {
    val tasks = ArrayDeque<Runnable>()
    var active: Runnable? = null
    val lock = Any()

    // Schedule next task in queue
    fun scheduleNext() {
        synchronized(lock) {
            active = tasks.poll()
            val task = active
            if (task != null) {
                executor.execute(task)
            }
        }
    }

    override fun execute(command: Runnable) {
        synchronized(lock) {
            tasks.offer(Runnable {
                try {
                    command.run()
                } finally {
                    scheduleNext()
                }
            })
            // Starts the chain only when idle; otherwise the running task's finally block picks
            // this task up later.
            if (active == null) {
                scheduleNext()
            }
        }
    }
}
