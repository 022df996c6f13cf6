package unnamed

import android.view.View

/**
 * Undo button of the draw and splash screens: kind picks the branch and the owner's type.
 */
class UndoClickListener(val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val f = owner as DrawFragment
                AnalyticsEventLogger.addEvent(AnalyticsEvent.UNDO)
                f.undo()
            }
            // kind 7; any other kind also lands here.
            else -> {
                val f = owner as SplashEffectFragment
                AnalyticsEventLogger.addEvent(AnalyticsEvent.UNDO)
                f.undo()
            }
        }
    }
}
