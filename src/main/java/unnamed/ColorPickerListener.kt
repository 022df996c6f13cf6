/*
 * Handles taps on tint items. Id 0 sends 0 for the selected tool, disables the slider and sets it
 * to zero. Any other id enables the slider and sends that item's red, green and blue values.
 */
package unnamed

import android.view.View

class ColorPickerListener(private val fragment: AdjustToolsFragment) :
    ItemAdapter.ItemClickListener {
    override fun onItemClick(v: View, model: BaseRemoteModel) {
        model as TintModel
        val id = model.id
        if (id == 0) {
            fragment.listener.onToolValueChanged(fragment.selectedTool, 0.0f)
            fragment.binding!!.tintSlider.isEnabled = false
            fragment.sliderChanged = false
            fragment.binding!!.tintSlider.progress = 0.0f
        } else {
            fragment.binding!!.tintSlider.isEnabled = true
            fragment.sliderChanged = true
            fragment.listener.onColorValuesChanged(model.red, model.green, model.blue)
        }

        // Leaves only the tapped id active and reposts the same list so observers refresh. This is
        // skipped while the list is not loaded.
        val viewModel = fragment.viewModel
        val bottomLiveData = viewModel.bottomItems
        val bottomItems = bottomLiveData.value
        if (bottomItems != null) {
            for (item in bottomItems) {
                item.isActive = item.id == id
            }
            bottomLiveData.postValue(bottomItems)
        }
    }
}
