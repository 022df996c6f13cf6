/*
 * Seek bar listener for LayoutToolsFragment2. Each progress change is stored as blurType and sent
 * on as SpacingDecoration with the current intensity; touch start and stop do nothing.
 */
package unnamed

import android.widget.SeekBar

class ProgressChangeListener(
    private val parent: LayoutToolsFragment2,
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        parent.blurType = progress
        parent.listener?.applySettings(
            SpacingDecoration(parent.intensity, progress)
        )
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
