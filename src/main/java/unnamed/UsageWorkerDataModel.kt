package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Gson payload of PostUserDataWorker: the asset usage data under "userDataModel" and the same
 * header-style keys as EventWorkerData.
 */
class UsageWorkerDataModel(
    deviceId: String,
    envType: Int,
    country: String,
    versionCode: Int,
    osVersion: Int,
    deviceModel: String,
    userDataModel: UserRemoteDataModel) {

    @SerializedName("userDataModel")
    val userDataModel: UserRemoteDataModel = userDataModel

    @SerializedName("Api-Secret")
    val token: String = "YOUR_API_SECRET"

    @SerializedName("Device-Id")
    val deviceId: String = deviceId

    /**
     * Always 1; no constructor parameter sets it.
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
}
