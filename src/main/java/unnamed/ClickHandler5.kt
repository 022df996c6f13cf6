package unnamed

import android.view.View

/**
 * Click listener of the filter screen; the only kind callers construct is 6, the save button.
 */
class ClickHandler5(val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // kind 6; the only kind callers construct.
            else -> {
                val f = owner as GpuFilterFragment
                f.saveResult()

            }
        }
    }
}
