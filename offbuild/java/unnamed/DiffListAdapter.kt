/*
 * Makes DiffListAdapter a coroutine context element, keyed by one shared ItemDiffCallback
 * instance.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class DiffListAdapter :
    AbstractContextElement(itemDiffCallback) {

    class ItemDiffCallback : CoroutineContext.Key<DiffListAdapter>

    companion object {
        val itemDiffCallback = ItemDiffCallback()
    }
}
