/*
 * Gson-mapped font entry: a title and an optional location.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class FontModelRemote(
    @SerializedName("title") val title: String,
    @SerializedName("location") val location: String?
)
