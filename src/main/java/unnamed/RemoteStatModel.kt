/*
 * Gson model pairing a list of ids with a _model integer.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class RemoteStatModel(
    @SerializedName("ids")
    private val ids: List<Int>,
    @SerializedName("_model")
    private val _model: Int
)
