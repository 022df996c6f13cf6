/*
 * Room invalidation observer for the given table names. Whenever any of those tables changes, it
 * runs liveData.u on the main thread, either directly or by posting it.
 */
package unnamed

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.room.InvalidationTracker

class TableChangeObserver constructor(arg: Array<String>, val liveData: oe3<Any>) :
    InvalidationTracker.Observer(arg) {

    override fun onInvalidated(tables: Set<String>) {
        val executor = ArchTaskExecutor.getInstance()
        val fToExecute = liveData.u
        // Running inline on the main thread avoids an extra post; from any other thread the
        // runnable is queued to the main looper.
        if (executor.isMainThread) {
            fToExecute.run()
        } else {
            executor.postToMainThread(fToExecute)
        }
    }
}
