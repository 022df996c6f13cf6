/*
 * Back handler for the neon screen that does nothing while isProcessing is true and otherwise
 * calls onBackPressed.
 */
package unnamed

import androidx.activity.OnBackPressedCallback

internal class ExitBackCallback(private val owner: NeonEffectFragment) :
    OnBackPressedCallback(enabled = true) {
    override fun handleOnBackPressed() {
        if (owner.getViewModel().isProcessing.value!!) {
            return
        }
        owner.onBackPressed()

    }
}
