/*
 * Logs the clicked item's animation and forwards the item to its own onSelectItem callback, if one
 * is set. Every model must be an AssetRemoteModel, or the cast throws.
 */
package unnamed

import android.util.Log
import android.view.View

class ItemClickListener2 : ItemAdapter.ItemClickListener {
    override fun onItemClick(view: View, model: BaseRemoteModel) {
        (model as AssetRemoteModel).let {
            Log.d("bhairebhai", "onClick: ${it.animation}")
            it.onSelectItem?.invoke(it)
        }
    }
}
