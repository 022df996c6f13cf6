/*
 * Holds one rating report's fields for Gson, mapping each property to its serialized key such as
 * Device-Id. Equality, hashing and the text form all cover the same ten values, the two fixed body
 * properties included.
 */
package unnamed

import com.google.gson.annotations.SerializedName

internal class RatingWorkerData(
    @SerializedName("count") val count: Int,
    @SerializedName("msg") val message: String,
    @SerializedName("Device-Id") val deviceId: String,
    @SerializedName("Env-Type") val envType: Int,
    @SerializedName("Country-Code") val country: String,
    @SerializedName("App-Version") val versionCode: Int,
    @SerializedName("OS-Version") val osVersion: Int,
    @SerializedName("Device-Model") val deviceModel: String
) {

    /**
     * This is declared in the class body rather than the constructor, so no caller sets it and
     * every instance starts with the same value.
     */
    @SerializedName("Api-Secret")
    val apiSecret: String = "YOUR_API_SECRET"

    @SerializedName("Platform")
    val platform: Int = 1

    /**
     * Compares all ten properties one by one and returns false at the first difference. Only
     * another RatingWorkerData can be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RatingWorkerData) return false

        if (count != other.count) return false
        if (message != other.message) return false
        if (apiSecret != other.apiSecret) return false
        if (deviceId != other.deviceId) return false
        if (platform != other.platform) return false
        if (envType != other.envType) return false
        if (country != other.country) return false
        if (versionCode != other.versionCode) return false
        if (osVersion != other.osVersion) return false
        if (deviceModel != other.deviceModel) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same ten values as equals, in order, multiplying by 31 at each step so equal
        // objects hash alike. Int overflow simply wraps around.
        var result = count
        result = 31 * result + message.hashCode()
        result = 31 * result + apiSecret.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + platform
        result = 31 * result + envType
        result = 31 * result + country.hashCode()
        result = 31 * result + versionCode
        result = 31 * result + osVersion
        result = 31 * result + deviceModel.hashCode()
        return result
    }

    override fun toString(): String {
        return "RatingWorkerDataModel(count=$count, msg=$message, token=$apiSecret, deviceId=$deviceId, platform=$platform, envType=$envType, country=$country, versionCode=$versionCode, osVersion=$osVersion, deviceModel=$deviceModel)"
    }


}
