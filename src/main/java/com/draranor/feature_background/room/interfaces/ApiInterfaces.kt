/*
 * Declares Retrofit suspend endpoints that list fit packages and frames. Each comes in two
 * variants that differ only in the state query value: 4 in the _DEBUG methods and 3 in the
 * _RELEASE ones. All of them send the same eight headers. The Requests object fills those headers
 * from StatHeaders with platform 1 and calls only the _RELEASE variants, so callers pass just the
 * service and an auth token.
 */
package com.draranor.feature_background.room.interfaces

import java.util.ArrayList
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import unnamed.FitPack
import unnamed.FrameItem
import unnamed.StatHeaders

/**
 * Each method returns the raw Response, so a non-2xx status comes back as a Response rather than
 * an exception. Callers must check isSuccessful and the body themselves, while network failures
 * still throw from the suspend call.
 */
interface ApiInterfaces {

    /**
     * The state and get_all_assets values are fixed in the path, so only the header values change
     * between calls.
     */
    @GET("photo-editor/v2/fit/?state=4&get_all_assets=1")
    suspend fun getFitPackageList_DEBUG(
        @Header("Authorization") token: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platFormId: Int,
        @Header("Env-Type") envId: Int,
        @Header("Country-Code") countryCode: String,
        @Header("App-Version") versionCode: Int,
        @Header("OS-Version") osVersion: Int,
        @Header("Device-Model") deviceModel: String
    ): Response<ArrayList<FitPack>>

    @GET("photo-editor/v2/fit/?state=3&get_all_assets=1")
    suspend fun getFitPackageList_RELEASE(
        @Header("Authorization") token: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platFormId: Int,
        @Header("Env-Type") envId: Int,
        @Header("Country-Code") countryCode: String,
        @Header("App-Version") versionCode: Int,
        @Header("OS-Version") osVersion: Int,
        @Header("Device-Model") deviceModel: String
    ): Response<ArrayList<FitPack>>

    @GET("photo-editor/v2/frame/?state=4&get_all_assets=1")
    suspend fun getFrameList_DEBUG(
        @Header("Authorization") token: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platFormId: Int,
        @Header("Env-Type") envId: Int,
        @Header("Country-Code") countryCode: String,
        @Header("App-Version") versionCode: Int,
        @Header("OS-Version") osVersion: Int,
        @Header("Device-Model") deviceModel: String
    ): Response<ArrayList<FrameItem>>

    @GET("photo-editor/v2/frame/?state=3&get_all_assets=1")
    suspend fun getFrameList_RELEASE(
        @Header("Authorization") token: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platFormId: Int,
        @Header("Env-Type") envId: Int,
        @Header("Country-Code") countryCode: String,
        @Header("App-Version") versionCode: Int,
        @Header("OS-Version") osVersion: Int,
        @Header("Device-Model") deviceModel: String
    ): Response<ArrayList<FrameItem>>


    /**
     * Keeps the header values in one place. Changing how a header is filled means editing both
     * wrappers here.
     */
    object Requests {

        suspend fun getFitPackageList(
            apiInterfaces: ApiInterfaces,
            token: String
        ): Response<ArrayList<FitPack>> {
            // Platform is sent as the literal 1. The remaining headers are read from StatHeaders
            // each time the wrapper runs.
            return apiInterfaces.getFitPackageList_RELEASE(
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

        suspend fun getFrameList(
            apiInterfaces: ApiInterfaces,
            token: String
        ): Response<ArrayList<FrameItem>> {
            // Same header set as the fit package wrapper, aimed at the frame endpoint with
            // state=3.
            return apiInterfaces.getFrameList_RELEASE(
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
