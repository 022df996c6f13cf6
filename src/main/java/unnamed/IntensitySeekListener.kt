/*
 * Feeds SeekBar changes to the blur fragment's view model. Every move sets blurStrength directly,
 * and releasing the thumb calls setBlurStrength with the last value and the fragment's context.
 */
package unnamed

import android.widget.SeekBar

class IntensitySeekListener(activity: BlurFragment) : SeekBar.OnSeekBarChangeListener {

    var progress = 0.0f
    val activity: BlurFragment

    init {
        this.activity = activity
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        this.progress = progress.toFloat()
        activity.getViewModel().blurStrength = this.progress
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        activity.getViewModel().setBlurStrength(this.progress, activity.requireContext())
    }
}
