/*
 * Declares the Retrofit GET calls that fetch the photo editor's effect asset catalogs: background
 * effects, cutout backgrounds and shapes, drip backgrounds, stickers and styles, light effects,
 * neon and overlays. Every asset kind has a _RELEASE method with state=3 and a _DEBUG method with
 * state=4 in the query, both with get_all_assets=1 on the same path. Every method sends the same
 * eight headers in the same order, and the helpers in ReleaseEndpoints fill them for the _RELEASE
 * methods. The calls are suspend functions returning Response, so an HTTP error status comes back
 * as a value rather than an exception.
 */
package com.draranor.feature_effect.data.remote

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.Response
import unnamed.BgEffect
import unnamed.CutoutBackground
import unnamed.CutoutShapeCategory as CutoutShape
import unnamed.DripBgEffect
import unnamed.DripStickerEffect
import unnamed.DripStyleEffect
import unnamed.CategoryResponse2 as LightFxEffect
import unnamed.NeonEffect
import unnamed.OverlayEffect

/**
 * Retrofit builds the implementation at runtime. No path has a leading slash, so each resolves
 * relative to the base URL's path instead of replacing it. Int header arguments are sent as their
 * decimal text.
 */
interface ApiInterfaces {

    /**
     * Reached through getBgEffectList. On a success status body() holds the parsed
     * ArrayList<BgEffect>; on any other status body() is null and errorBody() carries the payload.
     */
    @GET("photo-editor/v2/background-effects/?state=3&get_all_assets=1")
    suspend fun getBgEffectList_RELEASE(
        @Header("Authorization") Authorization: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platform: Int,
        @Header("Env-Type") envType: Int,
        @Header("Country-Code")countryCode: String,
        @Header("App-Version") appVersion: Int,
        @Header("OS-Version")  osVersion: Int,
        @Header("Device-Model")deviceModel: String
    ): Response<ArrayList<BgEffect>>

    /**
     * Same path and headers as getBgEffectList_RELEASE, differing only in state=4. No helper wraps
     * it, so the caller supplies all eight header values.
     */
    @GET("photo-editor/v2/background-effects/?state=4&get_all_assets=1")
    suspend fun getBgEffectList_DEBUG(
        @Header("Authorization") Authorization: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platform: Int,
        @Header("Env-Type") envType: Int,
        @Header("Country-Code")countryCode: String,
        @Header("App-Version") appVersion: Int,
        @Header("OS-Version")  osVersion: Int,
        @Header("Device-Model")deviceModel: String
    ): Response<ArrayList<BgEffect>>

    /**
     * Reached through getCutoutBackgroundList. Unlike most methods here it is typed as a read-only
     * List, so a caller that adds items must copy it first.
     */
    @GET("photo-editor/v2/cutout-backgrounds/?state=3&get_all_assets=1")
    suspend fun getCutoutBackgroundList_RELEASE(
        @Header("Authorization") Authorization: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platform: Int,
        @Header("Env-Type") envType: Int,
        @Header("Country-Code")countryCode: String,
        @Header("App-Version") appVersion: Int,
        @Header("OS-Version")  osVersion: Int,
        @Header("Device-Model")deviceModel: String
    ): Response<List<CutoutBackground>>

    /**
     * State=4 counterpart of getCutoutBackgroundList_RELEASE with the same List<CutoutBackground>
     * result type, so either can feed the same consumer.
     */
    @GET("photo-editor/v2/cutout-backgrounds/?state=4&get_all_assets=1")
    suspend fun getCutoutBackgroundList_DEBUG(
        @Header("Authorization") Authorization: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platform: Int,
        @Header("Env-Type") envType: Int,
        @Header("Country-Code")countryCode: String,
        @Header("App-Version") appVersion: Int,
        @Header("OS-Version")  osVersion: Int,
        @Header("Device-Model")deviceModel: String
    ): Response<List<CutoutBackground>>

    /**
     * Elements are CutoutShapeCategory, imported under the alias CutoutShape. The path segment is
     * cutout, without a shapes suffix.
     */
    @GET("photo-editor/v2/cutout/?state=3&get_all_assets=1")
    suspend fun getCutoutShapeList_RELEASE(
        @Header("Authorization") Authorization: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platform: Int,
        @Header("Env-Type") envType: Int,
        @Header("Country-Code")countryCode: String,
        @Header("App-Version") appVersion: Int,
        @Header("OS-Version")  osVersion: Int,
        @Header("Device-Model")deviceModel: String
    ): Response<List<CutoutShape>>

    /**
     * State=4 counterpart of the cutout call. The header order must stay Authorization first and
     * Device-Model last, because callers pass arguments by position.
     */
    @GET("photo-editor/v2/cutout/?state=4&get_all_assets=1")
    suspend fun getCutoutShapeList_DEBUG(
        @Header("Authorization") Authorization: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platform: Int,
        @Header("Env-Type") envType: Int,
        @Header("Country-Code")countryCode: String,
        @Header("App-Version") appVersion: Int,
        @Header("OS-Version")  osVersion: Int,
        @Header("Device-Model")deviceModel: String
    ): Response<List<CutoutShape>>

    /**
     * Reached through getDripBGList. Every method declares its own copy of the header list, so
     * adding a header means editing all eighteen declarations and their callers.
     */
    @GET("photo-editor/v2/drip-bg/?state=3&get_all_assets=1")
    suspend fun getDripBGList_RELEASE(
        @Header("Authorization") Authorization: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platform: Int,
        @Header("Env-Type") envType: Int,
        @Header("Country-Code")countryCode: String,
        @Header("App-Version") appVersion: Int,
        @Header("OS-Version")  osVersion: Int,
        @Header("Device-Model")deviceModel: String
    ): Response<ArrayList<DripBgEffect>>

    /**
     * Reached through getDripStickerList. Because it is a suspend call, cancelling the calling
     * coroutine also cancels the HTTP request.
     */
    @GET("photo-editor/v2/drip-sticker/?state=3&get_all_assets=1")
    suspend fun getDripStickerList_RELEASE(
        @Header("Authorization") Authorization: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platform: Int,
        @Header("Env-Type") envType: Int,
        @Header("Country-Code")countryCode: String,
        @Header("App-Version") appVersion: Int,
        @Header("OS-Version")  osVersion: Int,
        @Header("Device-Model")deviceModel: String
    ): Response<ArrayList<DripStickerEffect>>

    /**
     * Reached through getDripStyleList. The body is parsed into ArrayList<DripStyleEffect> by the
     * converter the Retrofit instance was built with.
     */
    @GET("photo-editor/v2/drip-style/?state=3&get_all_assets=1")
    suspend fun getDripStyleList_RELEASE(
        @Header("Authorization") Authorization: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platform: Int,
        @Header("Env-Type") envType: Int,
        @Header("Country-Code")countryCode: String,
        @Header("App-Version") appVersion: Int,
        @Header("OS-Version")  osVersion: Int,
        @Header("Device-Model")deviceModel: String
    ): Response<ArrayList<DripStyleEffect>>

    /**
     * Reached through getLightfxList. LightFxEffect is the import alias of CategoryResponse2, so
     * the elements are CategoryResponse2 objects.
     */
    @GET("photo-editor/v2/lightfx/?state=3&get_all_assets=1")
    suspend fun getLightfxList_RELEASE(
        @Header("Authorization") Authorization: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platform: Int,
        @Header("Env-Type") envType: Int,
        @Header("Country-Code")countryCode: String,
        @Header("App-Version") appVersion: Int,
        @Header("OS-Version")  osVersion: Int,
        @Header("Device-Model")deviceModel: String
    ): Response<ArrayList<LightFxEffect>>

    /**
     * Reached through getNeonList with state=3; its state=4 twin getNeonList_DEBUG uses the same
     * response type.
     */
    @GET("photo-editor/v2/neon/?state=3&get_all_assets=1")
    suspend fun getNeonList_RELEASE(
        @Header("Authorization") Authorization: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platform: Int,
        @Header("Env-Type") envType: Int,
        @Header("Country-Code")countryCode: String,
        @Header("App-Version") appVersion: Int,
        @Header("OS-Version")  osVersion: Int,
        @Header("Device-Model")deviceModel: String
    ): Response<ArrayList<NeonEffect>>

    /**
     * Reached through getOverlayList, the last of the release calls. The _DEBUG declarations below
     * repeat the same order, from drip backgrounds to overlays.
     */
    @GET("photo-editor/v2/overlay/?state=3&get_all_assets=1")
    suspend fun getOverlayList_RELEASE(
        @Header("Authorization") Authorization: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platform: Int,
        @Header("Env-Type") envType: Int,
        @Header("Country-Code")countryCode: String,
        @Header("App-Version") appVersion: Int,
        @Header("OS-Version")  osVersion: Int,
        @Header("Device-Model")deviceModel: String
    ): Response<ArrayList<OverlayEffect>>








    /**
     * State=4 twin of getDripBGList_RELEASE. Only the query string differs, so both decode into
     * DripBgEffect.
     */
    @GET("photo-editor/v2/drip-bg/?state=4&get_all_assets=1")
    suspend fun getDripBGList_DEBUG(
        @Header("Authorization") Authorization: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platform: Int,
        @Header("Env-Type") envType: Int,
        @Header("Country-Code")countryCode: String,
        @Header("App-Version") appVersion: Int,
        @Header("OS-Version")  osVersion: Int,
        @Header("Device-Model")deviceModel: String
    ): Response<ArrayList<DripBgEffect>>

    /**
     * State=4 twin of getDripStickerList_RELEASE with identical headers and result type.
     */
    @GET("photo-editor/v2/drip-sticker/?state=4&get_all_assets=1")
    suspend fun getDripStickerList_DEBUG(
        @Header("Authorization") Authorization: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platform: Int,
        @Header("Env-Type") envType: Int,
        @Header("Country-Code")countryCode: String,
        @Header("App-Version") appVersion: Int,
        @Header("OS-Version")  osVersion: Int,
        @Header("Device-Model")deviceModel: String
    ): Response<ArrayList<DripStickerEffect>>
    /**
     * State=4 twin of getDripStyleList_RELEASE. Choosing between the two changes only the state
     * value the server receives.
     */
    @GET("photo-editor/v2/drip-style/?state=4&get_all_assets=1")
    suspend fun getDripStyleList_DEBUG(
        @Header("Authorization") Authorization: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platform: Int,
        @Header("Env-Type") envType: Int,
        @Header("Country-Code")countryCode: String,
        @Header("App-Version") appVersion: Int,
        @Header("OS-Version")  osVersion: Int,
        @Header("Device-Model")deviceModel: String
    ): Response<ArrayList<DripStyleEffect>>
    /**
     * State=4 twin of getLightfxList_RELEASE, also decoded into CategoryResponse2 through the
     * LightFxEffect alias.
     */
    @GET("photo-editor/v2/lightfx/?state=4&get_all_assets=1")
    suspend fun getLightfxList_DEBUG(
        @Header("Authorization") Authorization: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platform: Int,
        @Header("Env-Type") envType: Int,
        @Header("Country-Code")countryCode: String,
        @Header("App-Version") appVersion: Int,
        @Header("OS-Version")  osVersion: Int,
        @Header("Device-Model")deviceModel: String
    ): Response<ArrayList<LightFxEffect>>


    /**
     * State=4 twin of getNeonList_RELEASE. The Response must be checked with isSuccessful before
     * body() is trusted.
     */
    @GET("photo-editor/v2/neon/?state=4&get_all_assets=1")
    suspend fun getNeonList_DEBUG(
        @Header("Authorization") Authorization: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platform: Int,
        @Header("Env-Type") envType: Int,
        @Header("Country-Code")countryCode: String,
        @Header("App-Version") appVersion: Int,
        @Header("OS-Version")  osVersion: Int,
        @Header("Device-Model")deviceModel: String
    ): Response<ArrayList<NeonEffect>>


    /**
     * State=4 twin of getOverlayList_RELEASE and the last declaration. Like every _DEBUG method,
     * it has no wrapper in ReleaseEndpoints.
     */
    @GET("photo-editor/v2/overlay/?state=4&get_all_assets=1")
    suspend fun getOverlayList_DEBUG(
        @Header("Authorization") Authorization: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platform: Int,
        @Header("Env-Type") envType: Int,
        @Header("Country-Code")countryCode: String,
        @Header("App-Version") appVersion: Int,
        @Header("OS-Version")  osVersion: Int,
        @Header("Device-Model")deviceModel: String
    ): Response<ArrayList<OverlayEffect>>









}
