/*
 * Base list whose size comes from an abstract count; subclasses supply count and getItem.
 */
package unnamed

import java.util.AbstractList

abstract class SizedList<E> : AbstractList<E>(), java.util.List<E>, RandomSource {

    abstract val count: Int

    abstract fun getItem(position: Int): E

    /**
     * size always reports count.
     */
    final override val size: Int
        get() {
            return count
        }

    /**
     * Final, so subclasses cannot make removal by index work; it always throws
     * UnsupportedOperationException.
     */
    final override fun removeAt(index: Int): E {
        throw UnsupportedOperationException()
    }
}
