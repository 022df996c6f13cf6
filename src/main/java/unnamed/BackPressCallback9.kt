/*
 * Active from creation, it ignores back presses while rendering and otherwise closes the editor.
 */
package unnamed

import androidx.activity.OnBackPressedCallback

class BackPressCallback9(val owner: FitImageFragment) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        if (owner.viewModel.isRendering.value!!) return
        owner.closeEditor()
    }
}
