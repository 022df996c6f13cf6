package unnamed

import android.view.View

/**
 * Reset-all button of the adjust tools; the only kind callers construct is 11.
 */
class ViewClickListenerResetAll(val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // kind 11; the only kind callers construct.
            else -> {
                val f = owner as AdjustToolsFragment
                f.listener.onReset()
            }
        }
    }
}
