package unnamed

import android.view.View

/**
 * Click listener of the filter screen; the only kind callers construct is 8, the adjust tab.
 */
class ClickHandler2(val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // kind 8; the only kind callers construct.
            else -> {
                val f = owner as GpuFilterFragment
                f.showAdjustTools()
            }
        }
    }
}
