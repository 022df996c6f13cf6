/*
 * Subclass of i whose r() unparks ownerThread when called from any other thread and does nothing
 * on ownerThread itself.
 */
package unnamed

import java.util.concurrent.locks.LockSupport

class ThreadBlockingCoroutine<T>(
    context: k50, val ownerThread: Thread, val parentJob: ParentJob?
) : i<T>(context, true) {

    override fun r(state: Any?) {
        if (Thread.currentThread() == ownerThread) {
        } else {
            LockSupport.unpark(ownerThread)
        }
    }
}
