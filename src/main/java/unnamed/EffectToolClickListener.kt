package unnamed

import android.view.View

/**
 * A tap on an effect of the effects menu: the editor opens that effect's screen.
 */
class EffectToolClickListener(private val fragment: EffectsToolsFragment) : ItemsAdapter.OnItemClickListener {
    override fun onItemClick(view: View, item: ImageOptions) {
        val option = item as EffectOptionModel
        AnalyticsEventLogger.addEvent(option.eventCode)
        fragment.effectListener?.onEffectSelected(option.optionType)
    }
}
