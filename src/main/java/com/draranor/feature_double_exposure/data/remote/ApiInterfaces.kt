/*
 * Declares Retrofit suspend endpoints that list blend categories. There is a _DEBUG variant with
 * state=4 and a _RELEASE variant with state=3, and both send the same eight headers.
 * Requests.getBlendModelList fills those headers from StatHeaders with platform 1 and calls only
 * the _RELEASE variant.
 */
package com.draranor.feature_double_exposure.data.remote

import java.util.ArrayList
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import unnamed.BlendCategoryResponse
import unnamed.StatHeaders

/**
 * The return type is the raw Response, so HTTP error statuses arrive as a Response to inspect
 * rather than as an exception.
 */
interface ApiInterfaces {

    @GET("photo-editor/v2/blend/?state=4&get_all_assets=1")
    suspend fun getBlendModelList_DEBUG(
        @Header("Authorization") token: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platFormId: Int,
        @Header("Env-Type") envId: Int,
        @Header("Country-Code") countryCode: String,
        @Header("App-Version") versionCode: Int,
        @Header("OS-Version") osVersion: Int,
        @Header("Device-Model") deviceModel: String
    ): Response<ArrayList<BlendCategoryResponse>>

    @GET("photo-editor/v2/blend/?state=3&get_all_assets=1")
    suspend fun getBlendModelList_RELEASE(
        @Header("Authorization") token: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platFormId: Int,
        @Header("Env-Type") envId: Int,
        @Header("Country-Code") countryCode: String,
        @Header("App-Version") versionCode: Int,
        @Header("OS-Version") osVersion: Int,
        @Header("Device-Model") deviceModel: String
    ): Response<ArrayList<BlendCategoryResponse>>


    object Requests {
        suspend fun getBlendModelList(
            apiInterfaces: ApiInterfaces,
            token: String
        ): Response<ArrayList<BlendCategoryResponse>> {
            // Only the auth token comes from the caller. Every other header is read from
            // StatHeaders on each call, and platform is the literal 1.
            return apiInterfaces.getBlendModelList_RELEASE(
                token = token,
                deviceId = StatHeaders.DEVICE_ID,
                platFormId = 1,
                envId = StatHeaders.ENV_TYPE,
                countryCode = StatHeaders.COUNTRY_CODE,
                versionCode = StatHeaders.APP_VERSION,
                osVersion = StatHeaders.OS_VERSION,
                deviceModel = StatHeaders.DEVICE_MODEL
            )
        }
    }

}
