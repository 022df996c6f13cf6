package unnamed

import com.google.gson.annotations.SerializedName

/**
 * One list's impressions, posted to /photo-editor/v2/impressions/: which view they were seen in
 * (2 = the filter list, 1 = any other), how many items the list held, and the time (seconds)
 * each item was shown.
 */
data class ImpressionBatch(
    @SerializedName("view_id") val viewId: Int,
    @SerializedName("item_count") val itemCount: Int,
    @SerializedName("analytics") val analytics: List<ImpressionAnalyticsModel>,
)
