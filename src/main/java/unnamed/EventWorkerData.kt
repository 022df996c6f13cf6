/*
 * Gson payload for sending user events. Each property is written under its SerializedName key.
 * Device, version and country values come from the constructor, while token and platform are fixed
 * for every instance. equals and hashCode cover all nine properties in the same order, so two
 * payloads with equal fields compare and hash alike.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class EventWorkerData(
    deviceId: String,
    envType: Int,
    country: String,
    versionCode: Int,
    osVersion: Int,
    deviceModel: String,
    userEvents: ArrayList<UserEvent>?) {

    /**
     * This field is nullable, and Gson with default settings leaves a null field out of the JSON.
     */
    @SerializedName("userEvent")
    val userEvent: List<UserEvent>? = userEvents

    @SerializedName("Api-Secret")
    val token: String = "YOUR_API_SECRET"

    @SerializedName("Device-Id")
    val deviceId: String = deviceId

    /**
     * Always 1; no constructor parameter can change it.
     */
    @SerializedName("Platform")
    val platform: Int = 1

    @SerializedName("Env-Type")
    val envType: Int = envType

    @SerializedName("Country-Code")
    val country: String = country

    @SerializedName("App-Version")
    val versionCode: Int = versionCode

    @SerializedName("OS-Version")
    val osVersion: Int = osVersion

    @SerializedName("Device-Model")
    val deviceModel: String = deviceModel

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventWorkerData) return false
        // Uses list equality, so a null list and an empty list are not equal.
        if (userEvent != other.userEvent) return false
        if (token != other.token) return false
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
        // A null userEvent seeds the hash with 0. Each later field is then folded in as 31 *
        // result + value.
        var result = userEvent?.hashCode() ?: 0
        result = 31 * result + token.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + platform
        result = 31 * result + envType
        result = 31 * result + country.hashCode()
        result = 31 * result + versionCode
        result = 31 * result + osVersion
        result = 31 * result + deviceModel.hashCode()
        return result
    }

    override fun toString(): String =
        "EventWorkerData(userEvent=$userEvent, token=$token, deviceId=$deviceId, platform=$platform, " +
            "envType=$envType, country=$country, versionCode=$versionCode, osVersion=$osVersion, " +
            "deviceModel=$deviceModel)"
}
