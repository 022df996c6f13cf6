package unnamed

import android.view.View

/**
 * Apply button of the draw screen; the only kind callers construct is 0.
 */
class ApplyDrawClickListener(val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // kind 0; the only kind callers construct.
            else -> {
                val f = owner as DrawFragment
                f.applyDrawing()
            }
        }
    }
}
