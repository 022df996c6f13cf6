package unnamed

import android.view.View

/**
 * Save button of the neon screen; the only kind callers construct is 4.
 */
class ViewClickHandler2(val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // kind 4; the only kind callers construct.
            else -> {
                val f = owner as NeonEffectFragment
                f.saveImage()
            }
        }
    }
}
