/*
 * Settles one value shared by the callers of a. The first caller computes it with c and publishes
 * it into the volatile _consensus by compare-and-set through the updater a. Whichever value won is
 * passed to b and returned.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

abstract class md<T> : st2() {
    @Volatile
    private var _consensus: Any? = ld.a

    companion object {
        @JvmField
        val a: AtomicReferenceFieldUpdater<md<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(
                md::class.java, Any::class.java, "_consensus"
            )
    }

    abstract fun c(p0: Any?): vu3
    abstract fun b(p0: T, p1: Any?)

    final override fun a(value: Any?): Any? {
        var result = _consensus
        val undecided = ld.a
        if (result === undecided) {
            val update = c(value)
            // Read again after c, because another thread may have settled the value while c ran.
            result = _consensus
            if (result === undecided) {
                if (a.compareAndSet(this, undecided, update)) {
                    result = update
                } else {
                    result = _consensus
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        b(value as T, result)
        return result
    }
}
