/*
 * Keeps a set of listeners for a view-binding fragment and runs an action on each of them. Because
 * it is backed by a HashSet, adding a listener that is already present or removing one that is
 * absent changes nothing, and iteration does not follow the order of adding.
 */
package unnamed

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup

abstract class ListenerBindingFragment<V : ViewBinding, ListenerType>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> V
) : BaseBindingFragment2<V>(inflate) {
    @JvmField
    val listeners = HashSet<ListenerType>()

    fun forEachListener(action: (ListenerType) -> Unit) {
        listeners.forEach { action(it) }
    }

    fun addListener(listener: ListenerType) {
        if (listener !in listeners) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: ListenerType) {
        if (listener in listeners) {
            listeners.remove(listener)
        }
    }
}
