package unnamed

class IntensitySliderListener(val editor: LightfxImageFragment) : OnSliderChangeListener {

    override fun onSliderStart() {
    }

    override fun onSliderStop() {
    }

    /**
     * Only this callback acts. The value is applied whether or not the user moved the slider.
     */
    override fun onIntensityChanged(fieldsVer: Float, fromUser: Boolean) {
        with(LightfxImageFragment.getBinding(editor)) {
            effectView.setIntensity(fieldsVer)
        }
    }
}
