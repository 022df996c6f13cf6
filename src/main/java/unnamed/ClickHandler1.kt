package unnamed

import android.view.View

/**
 * Close/reset listener of the filter screen and the erase tools: kind picks the branch and the owner's type.
 */
class ClickHandler1(val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            5 -> {
                val f = owner as GpuFilterFragment
                // Logs BACK, reports the added filters to the controller and removes the screen.
                f.showMainScreen()
            }
            // kind 6; any other kind also lands here.
            else -> {
                val f = owner as EraseToolsFragment
                f.listener?.onReset()
            }
        }
    }
}
