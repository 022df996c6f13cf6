package unnamed

import android.view.View

/**
 * Cancel button of the exit dialog; the only kind callers construct is 9. It closes the dialog and keeps
 * the editor open.
 */
class ClickActionListener(val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // kind 9; the only kind callers construct.
            else -> {
                val f = owner as ExitDialogFragment2
                f.dismiss()
            }
        }
    }
}
