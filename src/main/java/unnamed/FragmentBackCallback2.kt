package unnamed

import androidx.activity.OnBackPressedCallback

/**
 * Back handler that closes the double exposure screen unless its view model is busy.
 */
class FragmentBackCallback2(val host: DoubleExposureFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Back presses do nothing while busy, and a null busy value throws.
        if (!(host.getViewModel().isBusy.value as Boolean)) {
            host.closeScreen()
        }
    }
}
