/*
 * Declares the Retrofit endpoints for login, asset version checks, and the magic-draw and
 * mosaic-draw asset lists. All are suspend functions returning the raw Response, so callers check
 * the status and error body themselves. Each list endpoint comes in two forms that differ only in
 * the fixed state query value, 3 or 4, and both forms take the same eight headers. ApiCalls wraps
 * the list calls so callers pass only the service and the authorization value, and both wrappers
 * use the state=3 form.
 */
package com.welvaria.photoeditor.retrofitUtils.interfaces

import com.welvaria.photoeditor.retrofitUtils.data.LastModifiedAssetModel
import com.welvaria.photoeditor.retrofitUtils.data.LoginRequest
import com.welvaria.photoeditor.retrofitUtils.data.LoginResponse
import com.welvaria.photoeditor.retrofitUtils.data.MagicDrawRemote
import com.welvaria.photoeditor.retrofitUtils.data.MosaicDrawRemote
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import unnamed.AppInfo

interface ApiInterfaces {
    /**
     * These paths have no leading slash, so Retrofit appends them to the full base URL, including
     * any path segment it has.
     */
    @POST("user/v1/login/")
    suspend fun login(@Body loginRequest: LoginRequest): Response<LoginResponse>
    /**
     * Takes no header parameters, unlike the list endpoints below.
     */
    @GET("photo-editor/v2/assets/last-modified/")
    suspend fun getLastModifiedAssetsVersions(): Response<ArrayList<LastModifiedAssetModel>>

    /**
     * The query string is fixed in the path, so every call sends state=3 and get_all_assets=1.
     * Each parameter becomes its own header, with Int values sent as decimal text, so platform 1
     * goes out as "1".
     */
    @GET("photo-editor/v2/magic-draw/?state=3&get_all_assets=1")
    suspend fun getMagicDrawList_RELEASE(
        @Header("Authorization") authorization: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platform: Int,
        @Header("Env-Type") envType: Int,
        @Header("Country-Code") countryCode: String,
        @Header("App-Version") appVersion: Int,
        @Header("OS-Version") osVersion: Int,
        @Header("Device-Model") deviceModel: String
    ): Response<ArrayList<MagicDrawRemote>>

    /**
     * Identical to getMagicDrawList_RELEASE except that state is 4 instead of 3.
     */
    @GET("photo-editor/v2/magic-draw/?state=4&get_all_assets=1")
    suspend fun getMagicDrawList_DEBUG(
        @Header("Authorization") authorization: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platform: Int,
        @Header("Env-Type") envType: Int,
        @Header("Country-Code") countryCode: String,
        @Header("App-Version") appVersion: Int,
        @Header("OS-Version") osVersion: Int,
        @Header("Device-Model") deviceModel: String
    ): Response<ArrayList<MagicDrawRemote>>

    /**
     * Mosaic-draw counterpart of getMagicDrawList_RELEASE: same eight headers and state=3, with
     * the body decoded into MosaicDrawRemote items.
     */
    @GET("photo-editor/v2/mosaic-draw/?state=3&get_all_assets=1")
    suspend fun getMosaicDrawList_RELEASE(
        @Header("Authorization") authorization: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platform: Int,
        @Header("Env-Type") envType: Int,
        @Header("Country-Code") countryCode: String,
        @Header("App-Version") appVersion: Int,
        @Header("OS-Version") osVersion: Int,
        @Header("Device-Model") deviceModel: String
    ): Response<ArrayList<MosaicDrawRemote>>

    /**
     * Identical to getMosaicDrawList_RELEASE except that state is 4.
     */
    @GET("photo-editor/v2/mosaic-draw/?state=4&get_all_assets=1")
    suspend fun getMosaicDrawList_DEBUG(
        @Header("Authorization") authorization: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platform: Int,
        @Header("Env-Type") envType: Int,
        @Header("Country-Code") countryCode: String,
        @Header("App-Version") appVersion: Int,
        @Header("OS-Version") osVersion: Int,
        @Header("Device-Model") deviceModel: String
    ): Response<ArrayList<MosaicDrawRemote>>

    /**
     * Nested inside the interface, so these are called as ApiInterfaces.ApiCalls functions with a
     * service instance passed in, not as members of that instance.
     */
    object ApiCalls {
        // This always calls the _RELEASE endpoint with platform fixed at 1. The other headers come
        // from AppInfo, and only the authorization value varies per call.
        suspend fun fetchMagicDrawList(
            apiInterfaces: ApiInterfaces,
            authorization: String,
        ): Response<ArrayList<MagicDrawRemote>> = apiInterfaces.getMagicDrawList_RELEASE(
            authorization = authorization,
            deviceId = AppInfo.appName,
            platform = 1,
            appVersion = AppInfo.sessionCount,
            osVersion = AppInfo.sdkVersion,
            countryCode = AppInfo.brand,
            deviceModel = AppInfo.deviceModel,
            envType = AppInfo.minSupportedVersion
        )

        // Uses the same header mapping as fetchMagicDrawList, so any change to how one header is
        // filled has to be made in both wrappers.
        suspend fun fetchMosaicDrawList(apiInterfaces: ApiInterfaces, authorization: String): Response<ArrayList<MosaicDrawRemote>> {
            return apiInterfaces.getMosaicDrawList_RELEASE(
                authorization = authorization,
                deviceId = AppInfo.appName,
                platform = 1,
                appVersion = AppInfo.sessionCount,
                osVersion = AppInfo.sdkVersion,
                countryCode = AppInfo.brand,
                deviceModel = AppInfo.deviceModel,
                envType = AppInfo.minSupportedVersion
            )

        }
    }

}
