package unnamed

import android.view.View

/**
 * A tap on a ratio: it becomes the selected ratio, and every listener of the ratio panel gets its
 * width and height.
 */
class RatioItemClickListener(
    private val item: RatioInfoModel,
    private val fragment: RatioToolsFragment,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        AnalyticsEventLogger.addEvent(AnalyticsEvent.COLLAGE_RATIO)
        fragment.selectRatio(position)
        fragment.forEachListener { it.setOffset(item.width, item.height) }
    }
}
