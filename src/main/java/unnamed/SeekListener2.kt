package unnamed

import android.widget.SeekBar

/**
 * The cutout screen's border slider (0..100) sets how soft the brush and eraser edges are.
 */
class SeekListener2(private val fragment: CutoutScreenFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        fragment.binding!!.cutoutView.setBrushSmoothness(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
