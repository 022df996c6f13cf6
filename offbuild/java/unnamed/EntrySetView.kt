/*
 * Presents a MapBuilder's entries as a mutable set view, so size, clearing, membership and
 * iteration all act directly on the backing map and changes show on both sides. Adding entries is
 * rejected. Removal checks the backing map's mutability first, then matches entries by key and
 * value.
 */
package unnamed

internal class EntrySetView<K, V>(val backing: MapBuilder<K, V>) : SizedSet<MutableMap.MutableEntry<K, V>>() {
    override val size: Int get() = backing.size

    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean = throw UnsupportedOperationException()
    override fun addAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean = throw UnsupportedOperationException()

    override fun clear(): Unit = backing.clear()
    override fun contains(element: MutableMap.MutableEntry<K, V>): Boolean = containsEntry(element)
    override fun containsAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean = backing.containsAllEntries(elements)

    fun containsEntry(element: Map.Entry<K, V>): Boolean = backing.containsEntry(element)

    // Removes the entry only when the key is present and its value matches
    fun removeEntry(element: Map.Entry<K, V>): Boolean {
        backing.checkIsMutable()
        val index = backing.findKey(element.key)
        if (index < 0) return false
        // A matching key alone is not enough: a different value leaves the map unchanged and
        // returns false.
        if (backing.valuesArray!![index] != element.value) return false
        backing.removeKeyAt(index)
        return true
    }

    override fun isEmpty(): Boolean = backing.isEmpty()
    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> {
        return MapBuilder.EntriesIterator<K, V>(backing)
    }

    override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean = removeEntry(element)
    override fun removeAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        // Checked before delegating, so a read-only backing map is rejected whatever elements
        // holds.
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }
}
