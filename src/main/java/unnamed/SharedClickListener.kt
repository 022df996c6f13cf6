package unnamed

import android.view.View

/**
 * Undo button of the drip screen; the only kind callers construct is 6.
 */
class SharedClickListener(val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // kind 6; the only kind callers construct.
            else -> {
                val f = owner as DripEffectFragment
                AnalyticsEventLogger.addEvent(AnalyticsEvent.UNDO)
                f.undo()
            }
        }
    }
}
