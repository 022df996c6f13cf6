/*
 * Handles taps on filter items by logging the tap and, for non-pro items, reporting the selection
 * under the glitch tab key.
 */
package unnamed

import android.util.Log
import android.view.View

class FilterClickListener2(val host: FilterToolsFragment) : BaseBindingFragment3.ItemClickListener {
    override fun onItemClick(view: View, item: BindableItem) {
        val tabItem: FilterRecyclerModel = item as FilterRecyclerModel
        Log.d(
            "FILTER_TOOLS_FRAG",
            "FilterImpression onClick: Glitch " + tabItem.remoteId
        )
        // Pro items get only the log line: no listener call and no view model update.
        if (!tabItem.isPro) {
            host.listener?.onItemSelected(
                tabItem,
                host.glitchTabKey
            )
            host.viewModel
                .updateSelectionWhenPro(tabItem)
        }
    }
}
