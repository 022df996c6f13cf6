/*
 * Gson payload for sending impression batches. It carries the same device header fields as the
 * event payload, plus a non-null remoteModelList. Token and platform are fixed, and the rest come
 * from the constructor. equals and hashCode compare and fold all nine properties.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ImpressionWorkerDataModel(
    deviceId: String,
    envType: Int,
    country: String,
    versionCode: Int,
    osVersion: Int,
    deviceModel: String,
    remoteModels:ArrayList<ImpressionBatch>) {

    /**
     * Stores the passed ArrayList itself, typed as List. Later changes to that list show up here
     * and in equals and hashCode.
     */
    @SerializedName("remoteModelList")
    val remoteModelList: List<ImpressionBatch> = remoteModels

    @SerializedName("Api-Secret")
    val token: String = "YOUR_API_SECRET"

    @SerializedName("Device-Id")
    val deviceId: String = deviceId

    /**
     * Always 1, whatever the constructor arguments are.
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
        if (other !is ImpressionWorkerDataModel) return false
        // Compares the lists element by element, so the result depends on ImpressionBatch's own
        // equals.
        if (remoteModelList != other.remoteModelList) return false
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
        // Each step multiplies the prior result by 31 and adds the next field. For example,
        // swapping the envType and versionCode values changes the hash.
        var result = remoteModelList.hashCode()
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
        "ImpressionWorkerDataModel(remoteModelList=$remoteModelList, token=$token, deviceId=$deviceId, " +
            "platform=$platform, envType=$envType, country=$country, versionCode=$versionCode, " +
            "osVersion=$osVersion, deviceModel=$deviceModel)"

}
