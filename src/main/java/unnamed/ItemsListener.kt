/*
 * Callback that receives loaded items keyed by Int, each of a SingletonSupplier subtype.
 */
package unnamed

import java.util.LinkedHashMap

interface ItemsListener {
    fun <T : SingletonSupplier> onItemsLoaded(items: LinkedHashMap<Int, T>)
}
