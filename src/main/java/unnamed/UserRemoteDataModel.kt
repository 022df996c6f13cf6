/*
 * Gson-mapped user stats payload: platform defaults to 1, countryCode and version are required,
 * and tried, pre_saved and saved each hold RemoteStatModel lists under their JSON keys.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class UserRemoteDataModel(
    @SerializedName("platform")
    val platform: Int = 1,
    @SerializedName("env_type")
    val envType: Int,
    @SerializedName("country_code")
    val countryCode: String,
    @SerializedName("version")
    val version: Int,
    @SerializedName("tried")
    val tried: List<RemoteStatModel>,
    @SerializedName("pre_saved")
    val pre_saved: List<RemoteStatModel>,
    @SerializedName("saved")
    val saved: List<RemoteStatModel>,
)
