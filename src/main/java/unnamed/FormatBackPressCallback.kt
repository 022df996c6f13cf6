/*
 * Handles back presses for FormatResSelectorFragment, enabled from creation: it clears focus from
 * the size input, logs a BACK event, then removes the fragment tagged FORMAT_RES_SCREEN.
 */
package unnamed

import androidx.activity.OnBackPressedCallback

class FormatBackPressCallback (val fragment: FormatResSelectorFragment):OnBackPressedCallback(true){
    override fun handleOnBackPressed() {
        fragment.apply {
            binding!!.sizeInput.clearFocus()
            AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK)
            removeFragmentByTag(null, "FORMAT_RES_SCREEN")
        }
    }
}
