/*
 * Both integer draws use the Random that subclasses return from getRandom.
 */
package unnamed

import java.util.Random

internal abstract class RandomSource: s63() {
    override fun a() = getRandom().nextInt()

    override fun b(until: Int) = getRandom().nextInt(until)

    abstract fun getRandom(): Random
}
