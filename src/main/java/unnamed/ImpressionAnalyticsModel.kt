/*
 * A Gson-serialized pair of integers stored under the JSON keys i and d.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ImpressionAnalyticsModel(
    @SerializedName("i") private val i: Int,
    @SerializedName("d") private var d: Int
)
