package unnamed

import android.view.View

/**
 * Click listener for the save screen's home button and the effect eraser's "none" option: kind picks the
 * branch and the owner's type.
 */
class ViewClickListenerB(val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            3 -> {
                val f = owner as ImageSaveFragment
                AnalyticsEventLogger.addEvent(AnalyticsEvent.SAVE_SCREEN_TO_HOME)
                f.openMainScreen()
            }
            // kind 8; any other kind also lands here.
            else -> {
                val f = owner as EffectEraseFragment
                // The clicked option becomes the selected one and the effect is cleared.
                f.getViewModel().selectedIndex.value = v!!.id
                f.listener?.onEffectSelected(null)
            }
        }
    }
}
