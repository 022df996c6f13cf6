package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Properties map to the JSON keys id and filename, so renaming them keeps those keys.
 */
data class FitDataModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("filename")
    val filename: String,
)
