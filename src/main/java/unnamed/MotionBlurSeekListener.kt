/*
 * Records the motion-blur seek bar value while it moves and applies it only when the touch ends,
 * so the filter runs once per drag rather than once per step.
 */
package unnamed

import android.widget.SeekBar

class MotionBlurSeekListener(private val fragment: BlurFragment) : SeekBar.OnSeekBarChangeListener {
    var progress = 0
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        this.progress = progress
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val viewModel = fragment.getViewModel()
        val progress = this.progress
        // Nothing happens unless the current filter is a motion blur; progress becomes the angle
        // directly, so 90 gives 90f.
        if (viewModel.currentFilter is GPUImageMotionBlurFilter) {
            val filter = viewModel.currentFilter
            val motionBlurFilter = filter as GPUImageMotionBlurFilter
            motionBlurFilter.setBlurAngle(progress.toFloat())
            viewModel.displayBitmap.postValue(viewModel.gpuImage.bitmapWithFilterApplied)
        }
    }
}
