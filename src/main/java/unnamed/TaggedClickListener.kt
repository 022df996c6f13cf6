package unnamed

import android.view.View

/**
 * Mask redo button of the splash screen; the only kind callers construct is 7.
 */
class TaggedClickListener(val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // kind 7; the only kind callers construct.
            else -> {
                val f = owner as SplashEffectFragment
                AnalyticsEventLogger.addEvent(AnalyticsEvent.REDO)
                f.redoMask()
            }
        }
    }
}
