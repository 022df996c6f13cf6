/*
 * Presents the keys of a BackingMap as a mutable set view: reads, iteration and removals go
 * straight to the backing map, so changes show in both, while add and addAll always throw
 * UnsupportedOperationException. Remove, removeAll and retainAll call checkIsMutable on the map
 * before changing anything, and iteration uses the map's KeyIterator.
 */
package unnamed

class MutableKeySet<E>(val backing: BackingMap<E, *>) : BaseMutableSet<E>() {

    override fun add(element: E): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<E>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun clear() {
        backing.clear()
    }

    override fun remove(element: E): Boolean {
        backing.checkIsMutable()
        // findKey gives a negative index for an absent key, so remove then returns false and
        // leaves the map untouched.
        val index: Int = backing.findKey(element)
        return if (index >= 0) {
            backing.removeKeyAt(index)
            true
        } else {
            false
        }
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    override fun iterator(): MutableIterator<E> {
        return BackingMap.KeyIterator(backing)
    }

    override fun getSize(): Int {
        return backing.entryCount
    }

    override fun isEmpty(): Boolean {
        return backing.isEmpty()
    }

    override operator fun contains(element: E): Boolean {
        return backing.containsKey(element)
    }
}
