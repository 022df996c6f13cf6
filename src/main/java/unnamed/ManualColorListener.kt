package unnamed

import android.view.View

class ManualColorListener(fragment: EraserFragment): ListItemAdapter.ItemClickListener {
    private val fragment : EraserFragment

    init {
        this.fragment = fragment
    }

    override fun onItemClick(view: View, model: ListItem) {
        // This cast throws if the item is not an EffectColorModel.
        val clickedModel = model as EffectColorModel
        // Picking a color always leaves erase mode, posting the color view id as loading first.
        if(fragment.viewBinding.manualColorView.eraseMode) {
            fragment.viewModel.isLoading.postValue(fragment.binding!!.colorView.id)
            fragment.binding!!.manualColorView.eraseMode = false
        }
        fragment.binding!!.manualColorView.manualColor = clickedModel.colorCodeStr
        fragment.viewModel.selectColor(model)
    }
}
