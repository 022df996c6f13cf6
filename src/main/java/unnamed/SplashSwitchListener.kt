package unnamed

import android.widget.CompoundButton

/**
 * The splash screen's border switch: turns the shape's border on or off in the splash view.
 */
class SplashSwitchListener(private val fragment: SplashEffectFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.binding!!.splashView.setBorderState(isChecked)
    }
}
