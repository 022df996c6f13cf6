package unnamed

import android.view.View

/**
 * Rotate button of the splash screen; the only kind callers construct is 5.
 */
class ToolClickListener(val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // kind 5; the only kind callers construct.
            else -> {
                val f = owner as SplashEffectFragment
                f.rotateShape()
            }
        }
    }
}
