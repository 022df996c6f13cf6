/*
 * Back handler, enabled from construction, that shows an ExitDialogFragment tagged "tag", with the
 * cutout fragment's editor callback as its presenter.
 */
package unnamed

import androidx.activity.OnBackPressedCallback

class ShowDialogBackCallback(private val presenter: CutoutScreenFragment) :
    OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        val mode = CutoutScreenFragment.Companion.INITIAL_MODE
        val dialog = ExitDialogFragment()
        dialog.presenter = presenter.editorCallbackImpl
        dialog.show(presenter.requireActivity().supportFragmentManager, "tag")
    }
}
