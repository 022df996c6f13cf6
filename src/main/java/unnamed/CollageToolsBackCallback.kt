package unnamed

import android.view.View
import androidx.activity.OnBackPressedCallback

/**
 * Enabled from creation. While a tool panel is open (the done button shows), back acts like done
 * and returns towards the home panel. On the home panel it steps aside, so the next callback or the
 * activity handles the press.
 */
internal class CollageToolsBackCallback(private val fragment: CollageToolsFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val binding = fragment.binding
        if (binding != null && binding.ivDone.visibility == View.VISIBLE) {
            fragment.onClick(binding.ivDone)
        } else {
            isEnabled = false
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
