/*
 * Declares the Retrofit endpoints for the analytics backend: a session-start request, plus POSTs
 * for impressions, ratings, asset usage info and event logs. Every method sends the same eight
 * values as request headers: secret, device id, platform, environment, country, app version, OS
 * version and device model. All but the session call also carry a body. Each method returns an
 * unexecuted Call, so nothing goes over the network until the caller runs execute or enqueue. The
 * workers shown call execute synchronously and check only whether the response was successful.
 */
package com.welvaria.analytics.retrofitUtils

import retrofit2.http.Body
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Header
import unnamed.PostEventModel
import unnamed.RatingModel
import unnamed.UserRemoteDataModel
import unnamed.ImpressionBatch

interface ApiInterfaces {

    /**
     * This call has no body, so the server receives only the header values. Int headers such as
     * Platform are sent as their decimal text.
     */
    @POST("/photo-editor/v1/user/sessions/new/")
    fun postSessionStartRequest(
        @Header("Api-Secret") token: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platform: Int,
        @Header("Env-Type") envType: Int,
        @Header("Country-Code") countryCode: String,
        @Header("App-Version") versionCode: Int,
        @Header("OS-Version") osVersion: Int,
        @Header("Device-Model") deviceModel: String,
    ): Call<Any>


    @POST("/photo-editor/v2/impressions/")
    fun postImpression(
        @Header("Api-Secret") token: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platform: Int,
        @Header("Env-Type") envType: Int,
        @Header("Country-Code") countryCode: String,
        @Header("App-Version") versionCode: Int,
        @Header("OS-Version") osVersion: Int,
        @Header("Device-Model") deviceModel: String,
        @Body impressionModel: List<ImpressionBatch>,
    ): Call<Any>

    /**
     * Unlike the session, impression and event paths, this path has no leading slash. Retrofit
     * therefore appends it to the base URL's own path instead of resolving it from the host root.
     */
    @POST("photo-editor/v1/anonymous/ratings/")
    fun postUserRating(
        @Header("Api-Secret") token: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platform: Int,
        @Header("Env-Type") envType: Int,
        @Header("Country-Code") countryCode: String,
        @Header("App-Version") versionCode: Int,
        @Header("OS-Version") osVersion: Int,
        @Header("Device-Model") deviceModel: String,
        @Body userRatingModel: RatingModel,
    ): Call<Any>

    @POST("photo-editor/v1/assets/usage-info/")
    fun postUserData(
        @Header("Api-Secret") token: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platform: Int,
        @Header("Env-Type") envType: Int,
        @Header("Country-Code") countryCode: String,
        @Header("App-Version") versionCode: Int,
        @Header("OS-Version") osVersion: Int,
        @Header("Device-Model") deviceModel: String,
        @Body postUserDataModel: UserRemoteDataModel,
    ): Call<Any>

    @POST("/photo-editor/v1/user/events/")
    fun postLogEventData(
        @Header("Api-Secret") token: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platform: Int,
        @Header("Env-Type") envType: Int,
        @Header("Country-Code") countryCode: String,
        @Header("App-Version") versionCode: Int,
        @Header("OS-Version") osVersion: Int,
        @Header("Device-Model") deviceModel: String,
        @Body postEventModel: PostEventModel,
    ): Call<Any>
}
