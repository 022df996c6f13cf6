/*
 * Handles taps on drip style items. It records an impression, works out whether the item is a
 * locked pro style, and publishes that flag. Then it either clears the drip for type 4 or applies
 * the chosen style and stores a DripRunnable on the fragment.
 */
package unnamed

import android.view.View

class DripItemClickListener(private val effectFragment: DripEffectFragment) :
    ItemsAdapter.OnItemClickListener {
    override fun onItemClick(view: View, item: ImageOptions) {
        val item = item as EffectConfigModel
        DripEffectFragment.recordImpression(effectFragment, item.type, item)
        // True only if the item is pro, the engine is not enabled, and the engine has no
        // drip__style value for the name. A throwing check counts as not enabled, and a null
        // engine counts as having no value. name!! runs only after the first two hold.
        effectFragment.hasPendingTopEffect = item.isPro && (try {
            !EffectModuleLoader.engine?.isEnabled()!!
        } catch (e: Exception) {
            true
        }) && item.name!!.let { name ->
            EffectModuleLoader.engine?.hasValue(
                "drip__style",
                name
            )?.not() ?: true
        }

        effectFragment.getViewModel().topEffectState.setValue(effectFragment.hasPendingTopEffect)
        // A locked style is not kept as selectedStyleEffect, so the last allowed style stays.
        if (!effectFragment.hasPendingTopEffect)
            effectFragment.getViewModel().selectedStyleEffect = item


        when (item.type) {
            // Type 4 clears the selected style and the drawn drip instead of applying anything.
            4 -> {
                AnalyticsEventLogger.addEvent(AnalyticsEvent.DRIP_NO_STYLE)
                effectFragment.getViewModel().selectedStyle = ""
                effectFragment.binding!!.dripView.clearDrip()
                effectFragment.getViewModel().updateSelection(item, true, false)
            }
            else -> {
                effectFragment.selectedEffectId = ""
                effectFragment.getViewModel().selectedStyle = item.drawable ?: ""
                effectFragment.getViewModel().setDripEffect(item)
                effectFragment.getViewModel().updateTitle("Styles", "")
                // The runnable is only stored here; this listener does not run it.
                effectFragment.pendingRunnable = DripRunnable(1, effectFragment, item)
            }
        }
    }
}
