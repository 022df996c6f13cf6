/*
 * Replaces the fragment's adapter items with the received images and has the recycler view's
 * adapter redraw all rows; input that is not an ArrayList fails the cast after the list was
 * cleared.
 */
package unnamed

import android.util.Log

class LayoutToolsImagesObserver(val fragment: LayoutToolsFragment) : ArityFunction(1),
    UnitFunction4 {
    override fun invoke(images: Any) {
        fragment.adapterItems.clear()
        fragment.adapterItems.addAll(images as ArrayList<String>)
        Log.d(
            "LayoutToolsFragment",
            "initObservers:Blurrr imagesAdded"
        )
        fragment.binding.recyclerView.adapter?.notifyDataSetChanged()
    }
}
