/*
 * Random source giving each calling thread its own ThreadLocalRandom generator.
 */
package unnamed

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class RandomProvider : RandomSource() {

    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }

}
