/*
 * Callbacks for five ad events, each given a context and the AdType involved.
 */
package unnamed

import android.content.Context

interface ToolActionListener {
    fun onAttach(context: Context, adType: AdType)
    fun onDetach(context: Context, adType: AdType)
    fun onShow(context: Context, adType: AdType)
    fun onHide(context: Context, adType: AdType)
    fun onSelect(context: Context, adType: AdType)
}
