/*
 * Handles back presses in order: leave edit mode, else cancel erasing, else clear the background.
 */
package unnamed

import androidx.activity.OnBackPressedCallback

class BackPressedCallback3(
    val owner : BgEffectFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Both mode values must already be set, because !! throws on null.
        if (owner.bgViewModel().isEditMode.value!!) {
            owner.bgViewModel().isEditMode.postValue(false)
            owner.binding.editorView.pendingReset = true
        }

        else if (owner.bgViewModel().isEraseMode.value!!) {
            owner.eraseListener.cancelErase()
        }

        else {
            owner.clearBackground()
        }
    }
}
