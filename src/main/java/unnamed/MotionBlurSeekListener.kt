package unnamed

import android.widget.SeekBar
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMotionBlurFilter

/**
 * Progress is stored on every move, but the filter is updated and rendered only when the drag
 * ends.
 */
class MotionBlurSeekListener(private val fragment: BlurFragment) : SeekBar.OnSeekBarChangeListener {
    var progress = 0
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        this.progress = progress
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val viewModel = fragment.viewModel
        val progress = this.progress
        // Any other current filter ignores the slider. postValue lets the rendered bitmap reach
        // observers from any thread.
        if (viewModel.currentEffect().filter is GPUImageMotionBlurFilter) {
            val filter = viewModel.currentEffect().filter
            val motionBlurFilter = filter as GPUImageMotionBlurFilter
            motionBlurFilter.o = progress
            motionBlurFilter.m()
            viewModel.renderedImage.postValue(viewModel.currentEffect().render())
        }
    }
}
