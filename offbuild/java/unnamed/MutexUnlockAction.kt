/*
 * Calls b on mutex with a null owner, whatever throwable it receives.
 */
package unnamed

private class MutexUnlockAction(
    private val mutex: kotlinx.coroutines.sync.a
) : (Throwable?) -> Unit {
    private val owner: Any? = null

    override fun invoke(it: Throwable?) {
        mutex.b(owner)
    }
}
