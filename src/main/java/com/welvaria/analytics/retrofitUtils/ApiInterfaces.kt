package com.welvaria.analytics.retrofitUtils

import unnamed.PostEventModel
import unnamed.ParameterAnnotation
import unnamed.RatingModel
import unnamed.UserRemoteDataModel
import unnamed.PostRequest
import unnamed.ApiCall
import unnamed.HeaderParam
import unnamed.ImpressionModel

/**
 * Every call sends the same eight headers in the same order. Callers pass them by position, and
 * four are Int and four are String, so reordering parameters here would swap values such as
 * platform and envType without any compile error.
 */
interface ApiInterfaces {

    /**
     * Session start sends only the headers and no body.
     */
    @PostRequest("/photo-editor/v1/user/sessions/new/")
    fun postSessionStartRequest(
        @HeaderParam("Api-Secret") token: String,
        @HeaderParam("Device-Id") deviceId: String,
        @HeaderParam("Platform") platform: Int,
        @HeaderParam("Env-Type") envType: Int,
        @HeaderParam("Country-Code") countryCode: String,
        @HeaderParam("App-Version") versionCode: Int,
        @HeaderParam("OS-Version") osVersion: Int,
        @HeaderParam("Device-Model") deviceModel: String,
    ): ApiCall<Any>


    /**
     * Takes a list, so many impressions go in one request.
     */
    @PostRequest("/photo-editor/v2/impressions/")
    fun postImpression(
        @HeaderParam("Api-Secret") token: String,
        @HeaderParam("Device-Id") deviceId: String,
        @HeaderParam("Platform") platform: Int,
        @HeaderParam("Env-Type") envType: Int,
        @HeaderParam("Country-Code") countryCode: String,
        @HeaderParam("App-Version") versionCode: Int,
        @HeaderParam("OS-Version") osVersion: Int,
        @HeaderParam("Device-Model") deviceModel: String,
        @ParameterAnnotation impressionModel: List<ImpressionModel>,
    ): ApiCall<Any>

    @PostRequest("photo-editor/v1/anonymous/ratings/")
    fun postUserRating(
        @HeaderParam("Api-Secret") token: String,
        @HeaderParam("Device-Id") deviceId: String,
        @HeaderParam("Platform") platform: Int,
        @HeaderParam("Env-Type") envType: Int,
        @HeaderParam("Country-Code") countryCode: String,
        @HeaderParam("App-Version") versionCode: Int,
        @HeaderParam("OS-Version") osVersion: Int,
        @HeaderParam("Device-Model") deviceModel: String,
        @ParameterAnnotation userRatingModel: RatingModel,
    ): ApiCall<Any>

    @PostRequest("photo-editor/v1/assets/usage-info/")
    fun postUserData(
        @HeaderParam("Api-Secret") token: String,
        @HeaderParam("Device-Id") deviceId: String,
        @HeaderParam("Platform") platform: Int,
        @HeaderParam("Env-Type") envType: Int,
        @HeaderParam("Country-Code") countryCode: String,
        @HeaderParam("App-Version") versionCode: Int,
        @HeaderParam("OS-Version") osVersion: Int,
        @HeaderParam("Device-Model") deviceModel: String,
        @ParameterAnnotation postUserDataModel: UserRemoteDataModel,
    ): ApiCall<Any>

    /**
     * The body is built by SendEventDataWorker from two parallel lists of event codes and ids.
     */
    @PostRequest("/photo-editor/v1/user/events/")
    fun postLogEventData(
        @HeaderParam("Api-Secret") token: String,
        @HeaderParam("Device-Id") deviceId: String,
        @HeaderParam("Platform") platform: Int,
        @HeaderParam("Env-Type") envType: Int,
        @HeaderParam("Country-Code") countryCode: String,
        @HeaderParam("App-Version") versionCode: Int,
        @HeaderParam("OS-Version") osVersion: Int,
        @HeaderParam("Device-Model") deviceModel: String,
        @ParameterAnnotation postEventModel: PostEventModel,
    ): ApiCall<Any>
}
