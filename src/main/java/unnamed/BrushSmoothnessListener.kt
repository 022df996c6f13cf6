/*
 * Passes each seek bar change, whether from the user or from code, to the cutout view's brush
 * smoothness; touch start and stop do nothing.
 */
package unnamed

import android.widget.SeekBar
import kotlin.math.max

class BrushSmoothnessListener(
    val editor: CutoutScreenFragment
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // max keeps the smoothness at least 1, so a progress of 0 is sent as 1 and 5 stays 5.
        editor.requireBinding().cutoutView.setBrushSmoothness(max(1, progress))
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

}
