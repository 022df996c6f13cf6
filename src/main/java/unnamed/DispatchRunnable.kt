package unnamed

import android.view.View

/**
 * Runnable posted by the app's screens: kind picks the branch and the type owner is cast to. The only
 * kind callers construct is 2, the home screen's "press back again to exit" timeout.
 */
class DispatchRunnable(val kind: Int, val owner: Any) : Runnable {

    override fun run() {
        when (kind) {
            // kind 2; the only kind callers construct.
            else -> {
                val f = owner as HomeFragment
                // The exit window has passed: the next back press asks again and the hint hides.
                f.permissionsRequested = false
                if (f.isBindingReady) {
                    f.binding!!.exitHint.visibility = View.GONE
                }
            }
        }
    }
}
