/*
 * Declares one method returning items grouped in lists under string keys.
 */
package unnamed

public interface GroupedItemsProvider {
    public fun getGroupedItems(): Map<String, List<Any>>
}
