/*
 * Runs queued Runnables one at a time in FIFO order until the queue empties, is paused or is
 * disabled.
 */
package unnamed

import java.util.ArrayDeque

class SerialRunnableQueue {
    val queue = ArrayDeque<Runnable>()
    var running = false
    var enabled = true
    var paused = false

    fun drain() {
        // A drain started by a running runnable returns at once, and the outer loop picks up
        // anything it queued.
        if (running) return
        running = true
        try {
            while (!queue.isEmpty() && !paused && enabled) {
                val runnable = queue.poll()
                runnable?.run()
            }
        } finally {
            running = false
        }
    }
}
