/*
 * Abstract source of random ints whose companion Default forwards both calls to one platform
 * random, so Random.nextInt() works without creating an instance.
 */
package unnamed

import java.io.Serializable

abstract class Random {

    abstract fun nextInt(): Int

    abstract fun nextInt(until: Int): Int

    companion object Default : Random(), Serializable {
        @JvmField
        val defaultRandom: Random = PlatformImplementationsKt.IMPLEMENTATIONS.defaultPlatformRandom()

        override fun nextInt(): Int {
            return defaultRandom.nextInt()
        }

        override fun nextInt(until: Int): Int {
            return defaultRandom.nextInt(until)
        }
    }
}
