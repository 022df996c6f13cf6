package unnamed

import android.view.View

/**
 * Set on the cutout screen's loading overlay so that its taps stop there and do not reach the
 * views beneath while the cutout is processed.
 */
class ToolbarCutoutSubListener3 : View.OnClickListener {
    override fun onClick(v: View?) {}
}
