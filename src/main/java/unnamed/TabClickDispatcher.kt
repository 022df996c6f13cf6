package unnamed

import android.view.View

/**
 * Tab listener of the drip screen: kind 8 is the style tab (the sibling of the background and sticker tabs),
 * kind 9 the top tab.
 */
class TabClickDispatcher(val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            8 -> {
                val f = owner as DripEffectFragment
                AnalyticsEventLogger.addEvent(AnalyticsEvent.DRIP_STYLE)
                f.getViewModel().selectedTopTabId.value = v!!.id
                f.applyPendingEffects()
            }
            // kind 9; any other kind also lands here.
            else -> {
                val f = owner as DripEffectFragment
                f.getViewModel().selectedTopTabId.value = v!!.id
            }
        }
    }
}
