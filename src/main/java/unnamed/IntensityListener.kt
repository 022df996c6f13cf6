/*
 * Forwards every intensity change to the double-exposure view, whether or not the user made it,
 * and ignores the start and stop of tracking.
 */
package unnamed

class IntensityListener(@JvmField val owner: DoubleExposureFragment): IntensitySliderCallbacks {

    override fun onStartTracking() {

    }
    override fun onStopTracking() {}
    override fun onIntensityChanged(intensity: Float, fromUser: Boolean) {
        owner.binding.doubleExposureView.setIntensity(intensity);
    }
}
