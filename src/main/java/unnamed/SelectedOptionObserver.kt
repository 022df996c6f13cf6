package unnamed

import androidx.lifecycle.Observer

/**
 * A blend image was picked: its blend mode is applied to the blend view and marked in the mode
 * list, and the intensity slider takes its intensity (0..100 over the slider's 0..255).
 */
class SelectedOptionObserver(private val fragment: DoubleExposureFragment) : Observer<BlendModel?> {
    override fun onChanged(value: BlendModel?) {
        val model = value ?: return
        val binding = fragment.binding ?: return
        binding.imageBlendView.setImageBlendMode(model.blendMode, true)
        fragment.viewModel.selectBlendMode(model.blendMode)
        binding.intensitySlider.setProgress(model.intensity / 100f * 255f)
    }
}
