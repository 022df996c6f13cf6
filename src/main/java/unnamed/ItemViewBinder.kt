/*
 * Base class for binding items to views; by default long clicks are not handled.
 */
package unnamed

import android.view.View

abstract class ItemViewBinder {
    abstract fun bind(view: View, item: Any)
    open fun onItemLongClick(view: View, item: ImageFile): Boolean {
        return false
    }
}
