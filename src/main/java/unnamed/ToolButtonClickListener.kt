package unnamed

import android.view.View

/**
 * Shared listener of the text screen's toolbar buttons (undo, redo, back, close, options, zoom out); the only
 * kind callers construct is 3. The clicked view tells the buttons apart.
 */
class ToolButtonClickListener(val owner: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // kind 3; the only kind callers construct.
            else -> {
                val f = owner as TextFragment
                f.onToolButtonClick(v!!)
            }
        }
    }
}
