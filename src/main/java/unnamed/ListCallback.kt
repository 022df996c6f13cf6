/*
 * Callback for loaded items and for changes to a nullable selection list.
 */
package unnamed

import java.util.ArrayList

interface ListCallback {
    fun onItemsLoaded(items: ArrayList<*>)
    fun onSelectionChanged(items: List<EffectItem2?>?)
}
