package unnamed

import android.view.View

class FeatureItemClickListener(
    val owner: ImagePickerController
) : ItemAdapter.ItemClickListener {
    /**
     * The cast throws for items that are not ToolsModel. Logging happens before the request is
     * handled, and other ordinals go unlogged.
     */
    override fun onItemClick(view: View, item: BaseRemoteModel) {
        val type = (item as ToolsModel).type

        // Only the filter, effect and sticker features are logged
        // Request types are the tool ordinals plus one: 2 filter, 6 light effects, 7 stickers.
        when (type - 1) {
            1 -> {
                AnalyticsEventLogger.addEvent(AnalyticsEvent.HOMESCREEN_FEATURE_FILTER)
            }

            5 -> {
                AnalyticsEventLogger.addEvent(AnalyticsEvent.HOMESCREEN_FEATURE_EFFECT)
            }

            6 -> {
                AnalyticsEventLogger.addEvent(AnalyticsEvent.HOMESCREEN_FEATURE_STICKER)
            }
        }
        owner.handleRequest(type)
    }

}
