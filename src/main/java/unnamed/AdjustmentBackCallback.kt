/*
 * Handles back on the filter screen. If the adjustment tools child fragment shows its extra or
 * options panel, back returns it to the adjust options and turns the tint off; otherwise the main
 * screen is shown.
 */
package unnamed

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

class AdjustmentBackCallback (val fragment: GpuFilterFragment) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        val toolsFragment: Fragment? =
            fragment.childFragmentManager.findFragmentByTag("ADJUSTMENT_TOOLS_FRAG")
        val isBackHandled = if (toolsFragment != null) {
            // The cast throws if the tagged fragment is not an AdjustToolsFragment.
            val df = toolsFragment as AdjustToolsFragment
            if (df.binding.extraContainer.visibility == View.VISIBLE) {
                df.showAdjustOptions()
                true
            } else {
                if (df.binding.optionsContainer.visibility == View.VISIBLE) {
                    df.showAdjustOptions()
                    true
                } else {
                    false
                }
            }
        } else {
            false
        }

        if (isBackHandled) {
            fragment.curveToolListener.onTintToggled(false)
        } else {
            fragment.showMainScreen()
        }
    }
}
