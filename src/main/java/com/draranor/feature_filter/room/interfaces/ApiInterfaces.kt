/*
 * Declares a Retrofit service for the photo-editor filter endpoints. Each call suspends and
 * returns a Retrofit Response, so a failed HTTP status arrives as a status to check rather than an
 * exception. The two list calls send the same eight headers and differ only in the state value in
 * the query string. FilterListFetcher wraps the release list call so that callers pass just the
 * service and an auth key.
 */
package com.draranor.feature_filter.room.interfaces

import retrofit2.Response
import unnamed.AppInfo
import unnamed.Filter
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import unnamed.DeviceInfo

interface ApiInterfaces {

    /*
    * @endpoint : photo-editor/v2/filters/?state=3&get_all_assets=1
    * @header : Authorization
    * @response : ArrayList<Filter>
    * */

    @GET("photo-editor/v2/filters/?state=4&get_all_assets=1")
    suspend fun getFilterList_DEBUG(
        @Header("Authorization") AuthKey: String,
        @Header("Device-Id") deviceID: String,
        @Header("Platform") platformVersion: Int,
        @Header("Env-Type") environmentType: Int,
        @Header("Country-Code") countryCode: String,
        @Header("App-Version") apkVersion: Int,
        @Header("OS-Version") osVersion: Int,
        @Header("Device-Model") deviceName: String
    ): Response<ArrayList<Filter>>

    @GET("photo-editor/v2/filters/?state=3&get_all_assets=1")
    suspend fun getFilterList_RELEASE(
        @Header("Authorization") AuthKey: String,
        @Header("Device-Id") deviceID: String,
        @Header("Platform") platformVersion: Int,
        @Header("Env-Type") environmentType: Int,
        @Header("Country-Code") countryCode: String,
        @Header("App-Version") apkVersion: Int,
        @Header("OS-Version") osVersion: Int,
        @Header("Device-Model") deviceName: String
    ): Response<ArrayList<Filter>>

    /**
     * The id argument fills {id} in the path, and only the Authorization header is sent, unlike
     * the list calls.
     */
    @GET("photo-editor/v2/filters/{id}")
    suspend fun getFilterItem(
        @Header("Authorization") AuthKey: String,
        @Path("id") itemID: Int
    ): Response<Filter>

    object FilterListFetcher{
        // Platform is always sent as 1 and the other headers come from DeviceInfo and AppInfo; the
        // return type is inferred as Response<ArrayList<Filter>>.
        suspend fun fetchFilterList(
            apiInterfaces: ApiInterfaces,
            authKey: String
        ) = apiInterfaces.getFilterList_RELEASE(
            authKey,
            DeviceInfo.appName,
            1,
            DeviceInfo.minSupportedVersion,
            DeviceInfo.brand,
            DeviceInfo.sessionCount,
            DeviceInfo.sdkVersion,
            AppInfo.deviceModel
        )
    }

}
