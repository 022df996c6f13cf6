/*
 * Gives the delegate's grouped items on every read; emitter is only stored.
 */
package unnamed

internal class HeadersProvider(@JvmField val delegate: LazyParameterMap, @JvmField val emitter: CacheRemoveAction) : GroupedItemsProvider {
    override val groupedItems: Map<String, List<Any?>>
        get() {
            return delegate.groupedItems
        }
}
