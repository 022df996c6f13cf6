/*
 * Drives a two-step resumable call that starts a stored block tied to a lifecycle's STARTED state.
 * n builds a fresh copy through c, which shares scope and block but starts at label 0, then starts
 * it with p. On its first pass p hands the lifecycle from scope, STARTED and block to `as`.g, and
 * a resume re-enters p with label 1.
 */
package unnamed

import androidx.lifecycle.Lifecycle

@wd0(c = "androidx.lifecycle.LifecycleCoroutineScope\$launchWhenStarted\$1", f = "Lifecycle.kt", l = [97], m = "invokeSuspend")
class LaunchWhenStartedCoroutine(
    @JvmField val scope: j72,
    block: ff1<in r50, in y40<in c74>, Any?>,
    completion: y40<in LaunchWhenStartedCoroutine>?
) : qu3(2, completion as y40<Any?>?), ff1<Any?, Any?, Any?> {

    @JvmField
    var label = 0

    @JvmField
    val block: ff1<r50, y40<in c74>, Any?> = block as ff1<r50, y40<in c74>, Any?>

    override fun c(o: Any?, y: y40<*>): y40<c74> {
        return LaunchWhenStartedCoroutine(scope, block, y as y40<in LaunchWhenStartedCoroutine>) as y40<c74>
    }

    override fun n(o: Any?, o1: Any?): Any? {
        return (c(o as r50, o1 as y40<*>) as LaunchWhenStartedCoroutine).p(c74.a)
    }

    override fun p(o: Any?): Any? {
        val suspended = t50.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            xd8.t(o)
        } else {
            xd8.t(o)
            val lifecycle = scope.a()
            // Set before the call that may suspend, so a resume takes the state-1 branch and
            // returns instead of starting the work a second time.
            label = 1
            val minState = Lifecycle.State.STARTED
            val dispatcher: mf0 = wh0.a
            // Run the block on the main dispatcher while the lifecycle is at least STARTED
            if (`as`.g(ud2.a.g0(), sx2(lifecycle, minState, block, null), this) === suspended) {
                return suspended
            }
        }
        return c74.a
    }
}
