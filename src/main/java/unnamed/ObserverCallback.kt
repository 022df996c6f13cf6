package unnamed

import androidx.lifecycle.Observer

/**
 * Observer for the overlay screen's category list (kind 4) and the editor's busy state (kind 2):
 * kind picks the branch and the owner's type.
 */
class ObserverCallback(val kind: Int, val owner: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            2 -> {
                val f = owner as EditImageFragment
                // The progress shows while the photo loads or a history step is being restored.
                f.binding.progressBar.visibility = if (value == true) android.view.View.VISIBLE else android.view.View.GONE
            }
            // kind 4; the only kind callers construct.
            else -> {
                val f = owner as OverlayImageFragment
                // A null list keeps the adapter's current items.
                val categories = value as List<CategoryModel>?
                if (categories != null && f.isBindingReady) {
                    (f.binding!!.categoryList.adapter as ItemsAdapter<CategoryModel>).setItems(categories)
                }
            }
        }
    }
}
