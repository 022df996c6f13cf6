/*
 * Turns slider moves into a posted text value and five scaled opacities for motionEffectView.
 */
package unnamed

class MotionEffectSliderListener(private val fragment: MotionEffectFragment) :
    OnSliderChangeListener {
    override fun onStartTrackingTouch() {

    }

    override fun onStopTrackingTouch() {
    }

    override fun onValueChanged(value: Float, isUserInteraction: Boolean) {
        val progress = value.toInt()
        fragment.viewModel.sliderValue.postValue(progress.toString())
        val level = progress.toFloat()
        fragment.binding.motionEffectView.apply {
            // Each opacity is its full value times level/100, truncated; at level 50 the five
            // values become 100, 75, 55, 35 and 20.
            opacityList[0] = (200F * level / 100F).toInt()
            opacityList[1] = (150F * level / 100F).toInt()
            opacityList[2] = (110F * level / 100F).toInt()
            opacityList[3] = (70F * level / 100F).toInt()
            opacityList[4] = (level * 40F / 100F).toInt()
            invalidate()
        }
    }

}
