/*
 * Declares Retrofit GET endpoints that list bubble texts, font packages and sticker packages. Each
 * comes in a _DEBUG and a _RELEASE variant that differ only in the state query value (4 or 3), and
 * all of them take the same eight headers. The RequestHelper companion wraps the three _RELEASE
 * calls, fills the headers from env, StatHeaders and a fixed platform value, and returns the raw
 * Response for the caller to inspect.
 */
package com.draranor.feature_sticker.room.interfaces

import retrofit2.http.GET
import retrofit2.http.Header
import java.util.ArrayList
import retrofit2.Response
import unnamed.BubbleText
import unnamed.BubbleTextModel2
import unnamed.StatHeaders
import unnamed.StickerPackage

interface ApiInterfaces {

    /**
     * A suspend function returning Response lets Retrofit hand back error statuses as a Response
     * instead of throwing; network and parsing failures still throw.
     */
    @GET("photo-editor/v2/bubble-text/?state=4&get_all_assets=1")
    suspend fun getBubbleList_DEBUG(
        @Header("Authorization") key: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platform: Int,
        @Header("Env-Type") envType: Int,
        @Header("Country-Code") countryCode: String,
        @Header("App-Version") appVersion: Int,
        @Header("OS-Version") osVersion: Int,
        @Header("Device-Model") deviceModel: String,
    ): Response<ArrayList<BubbleText>>

    /**
     * Same endpoint as getBubbleList_DEBUG but with state=3; every RequestHelper function calls a
     * _RELEASE variant.
     */
    @GET("photo-editor/v2/bubble-text/?state=3&get_all_assets=1")
    suspend fun getBubbleList_RELEASE(
        @Header("Authorization") key: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platform: Int,
        @Header("Env-Type") envType: Int,
        @Header("Country-Code") countryCode: String,
        @Header("App-Version") appVersion: Int,
        @Header("OS-Version") osVersion: Int,
        @Header("Device-Model") deviceModel: String,
    ): Response<ArrayList<BubbleText>>


    /**
     * Font packages arrive as BubbleTextModel2, the same type that is stored as a Room entity.
     */
    @GET("photo-editor/v2/font-package/?state=4&get_all_assets=1")
    suspend fun getFontPackageList_DEBUG(
        @Header("Authorization") key: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platform: Int,
        @Header("Env-Type") envType: Int,
        @Header("Country-Code") countryCode: String,
        @Header("App-Version") appVersion: Int,
        @Header("OS-Version") osVersion: Int,
        @Header("Device-Model") deviceModel: String,
    ): Response<ArrayList<BubbleTextModel2>>

    @GET("photo-editor/v2/font-package/?state=3&get_all_assets=1")
    suspend fun getFontPackageList_RELEASE(
        @Header("Authorization") key: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platform: Int,
        @Header("Env-Type") envType: Int,
        @Header("Country-Code") countryCode: String,
        @Header("App-Version") appVersion: Int,
        @Header("OS-Version") osVersion: Int,
        @Header("Device-Model") deviceModel: String,
    ): Response<ArrayList<BubbleTextModel2>>


    /**
     * Sticker packages deserialize straight into the StickerPackage entity type.
     */
    @GET("photo-editor/v2/sticker-package/?state=4&get_all_assets=1")
    suspend fun getStickerPackageList_DEBUG(
        @Header("Authorization") key: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platform: Int,
        @Header("Env-Type") envType: Int,
        @Header("Country-Code") countryCode: String,
        @Header("App-Version") appVersion: Int,
        @Header("OS-Version") osVersion: Int,
        @Header("Device-Model") deviceModel: String,
    ): Response<ArrayList<StickerPackage>>

    @GET("photo-editor/v2/sticker-package/?state=3&get_all_assets=1")
    suspend fun getStickerPackageList_RELEASE(
        @Header("Authorization") key: String,
        @Header("Device-Id") deviceId: String,
        @Header("Platform") platform: Int,
        @Header("Env-Type") envType: Int,
        @Header("Country-Code") countryCode: String,
        @Header("App-Version") appVersion: Int,
        @Header("OS-Version") osVersion: Int,
        @Header("Device-Model") deviceModel: String,
    ): Response<ArrayList<StickerPackage>>

    /**
     * A named companion, so the helpers are called on the interface itself; the Retrofit-built
     * service is passed in as apiInterfaces.
     */
    companion object RequestHelper {

        suspend fun requestBubbleList(
            apiInterfaces: ApiInterfaces,
            env: String
        ): Response<ArrayList<BubbleText>> {
            // Arguments are positional: env fills Authorization, Platform is fixed at 1, and the
            // StatHeaders values fill the other headers in their declared order.
            return apiInterfaces.getBubbleList_RELEASE(
                env,
                StatHeaders.appName,
                1,
                StatHeaders.minSupportedVersion,
                StatHeaders.brand,
                StatHeaders.sessionCount,
                StatHeaders.sdkVersion,
                StatHeaders.DEVICE_MODEL
            )
        }


        // Same headers as requestBubbleList, sent to the font-package path.
        suspend fun requestFontPackageList(
            apiInterfaces: ApiInterfaces,
            env: String
        ): Response<ArrayList<BubbleTextModel2>> {
            return apiInterfaces.getFontPackageList_RELEASE(
                env,
                StatHeaders.appName,
                1,
                StatHeaders.minSupportedVersion,
                StatHeaders.brand,
                StatHeaders.sessionCount,
                StatHeaders.sdkVersion,
                StatHeaders.DEVICE_MODEL
            )
        }

        // Same headers again, sent to the sticker-package path; Retrofit leaves the body null when
        // the status is not successful, so check isSuccessful before reading it.
        suspend fun requestStickerPackageList(
            apiInterfaces: ApiInterfaces,
            env: String
        ): Response<ArrayList<StickerPackage>> {
            return apiInterfaces.getStickerPackageList_RELEASE(
                env,
                StatHeaders.appName,
                1,
                StatHeaders.minSupportedVersion,
                StatHeaders.brand,
                StatHeaders.sessionCount,
                StatHeaders.sdkVersion,
                StatHeaders.DEVICE_MODEL
            )
        }
    }
}
