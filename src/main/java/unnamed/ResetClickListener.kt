package unnamed

import android.view.View

/**
 * Reset button listener for the adjust tools and the overlay screen: kind picks the branch and the owner's type.
 */
class ResetClickListener(val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            9 -> {
                val f = owner as OverlayImageFragment
                f.resetBlendSettings()
            }
            // kind 10; any other kind also lands here.
            else -> {
                val f = owner as AdjustToolsFragment
                f.listener.onReset()
            }
        }
    }
}
