package unnamed

import androidx.lifecycle.Observer

/**
 * Observer of the draw screen's selected brush; the only kind callers construct is 0.
 */
class ToolSelectionObserver(val kind: Int, val owner: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // kind 0; the only kind callers construct.
            else -> {
                val f = owner as DrawFragment
                f.onDrawItemSelected(value as DrawModel?)
            }
        }
    }
}
