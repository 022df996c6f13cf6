package unnamed

import android.widget.SeekBar

/**
 * The cutout screen's brush size slider (0..100) sets the cutout view's brush and eraser width.
 */
class SeekListener(private val fragment: CutoutScreenFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        fragment.binding!!.cutoutView.setBrushSize(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
