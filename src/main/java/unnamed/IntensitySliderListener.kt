/*
 * Forwards slider values to the lightfx editor's blend view as its intensity and ignores touch
 * start and stop.
 */
package unnamed

class IntensitySliderListener(val editor: LightfxImageFragment) : OnSliderChangeListener {

    override fun onStartTrackingTouch() {
    }

    override fun onStopTrackingTouch() {
    }

    override fun onValueChanged(fieldsVer: Float, fromUser: Boolean) {
        with(editor.binding!!) {
            blendView.setIntensity(fieldsVer)
        }
    }
}
