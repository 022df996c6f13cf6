package unnamed

import android.app.Activity
import android.content.Context

/**
 * Hears what a full-screen ad does: onDetach when it starts showing, onAttach when the user earned
 * the reward, onHide when it is closed, onSelect when it could not be shown (so another ad may
 * take its place), onShow when one is ready. onActivityAttached tells which activity shows it.
 */
interface ActivityListener {
    fun onShow(context: Context, adType: AdType)
    fun onHide(context: Context, adType: AdType)
    fun onSelect(context: Context, adType: AdType)
    fun onDetach(context: Context, adType: AdType)
    fun onAttach(context: Context, adType: AdType)
    fun onActivityAttached(activity: Activity)
}
