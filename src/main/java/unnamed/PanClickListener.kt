package unnamed

import android.view.View

/**
 * Pan button of the draw screen; the only kind callers construct is 0.
 */
class PanClickListener(val owner: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // kind 0; the only kind callers construct.
            else -> {
                val f = owner as DrawFragment
                f.togglePan()
            }
        }
    }
}
