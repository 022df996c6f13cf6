/*
 * Gives each thread its own java.util.Random, created lazily on that thread's first getRandom
 * call.
 */
package unnamed

import java.util.Random

internal class ThreadLocalRandomSource : RandomSource() {
    private val implStorage = RandomThreadLocal()
    override fun getRandom(): Random = implStorage.get()

    private class RandomThreadLocal : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }
}
