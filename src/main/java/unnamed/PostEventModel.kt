/*
 * Serialized by Gson, which pairs the nodes and timestamps lists under those key names.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class PostEventModel(
    @SerializedName("nodes") val nodes: List<Int>,
    @SerializedName("timestamps") val timestamps: List<Long>
)
