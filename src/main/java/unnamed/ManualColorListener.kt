/*
 * Handles color item clicks in the splash editor: it leaves erase mode if active, applies the
 * color code, and marks the item selected.
 */
package unnamed

import android.view.View

class ManualColorListener(fragment: SplashEffectFragment): ItemAdapter.ItemClickListener {
    private val fragment : SplashEffectFragment

    init {
        this.fragment = fragment
    }

    override fun onItemClick(view: View, model: ListItem) {
        // Throws ClassCastException if the adapter delivers any other ListItem.
        val clickedModel = model as EffectColorModel
        if(fragment.binding!!.splashView.eraseMode) {
            // The color list's view id is posted as selectedShapeIndex before erase mode is
            // switched off.
            fragment.getViewModel().selectedShapeIndex.postValue(fragment.binding!!.colorRecyclerView.id)
            fragment.binding!!.splashView.setEraseMode(false)
        }
        fragment.binding!!.splashView.setManualColor(clickedModel.colorCodeStr)
        fragment.getViewModel().selectItem(clickedModel)
    }
}
