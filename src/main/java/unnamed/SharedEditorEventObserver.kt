package unnamed

import androidx.lifecycle.Observer

/**
 * Carries out the double exposure screen's requests (SharedEditorEvents): ADD_IMAGE shows the blend
 * images, so one can be picked, and is then cleared.
 */
class SharedEditorEventObserver(private val fragment: DoubleExposureFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value == SharedEditorEvents.ADD_IMAGE) {
            fragment.viewModel.optionsVisible.value = true
            fragment.viewModel.loadBlendModels()
            SharedEditorEvents.events.value = null
        }
    }
}
