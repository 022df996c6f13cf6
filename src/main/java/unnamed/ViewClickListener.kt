package unnamed

import android.view.View

/**
 * Close button of the blur-fit tool; the only kind callers construct is 1. It removes the screen the same way
 * the back callback does.
 */
class ViewClickListener(val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // kind 1; the only kind callers construct.
            else -> {
                val f = owner as BlurFitFragment
                f.removeFragmentByTag(null, "BlurFitFragment")
            }
        }
    }
}
