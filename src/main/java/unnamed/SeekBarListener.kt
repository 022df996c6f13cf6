/*
 * Forwards every progress change, from the user or from code, to the tool adapter as an index.
 * Both touch callbacks do nothing.
 */
package unnamed

import android.widget.SeekBar

class SeekBarListener(fragment: BlurFitFragment): SeekBar.OnSeekBarChangeListener {
    val fragment : BlurFitFragment
    init {
        this.fragment = fragment
        val progressVal = this.fragment.progressValue
    }
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Throws if the adapter is not set yet.
        fragment.toolAdapter!!.onIndexChanged(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }
}
