/*
 * Declares Retrofit GET calls for the home-screen lists, split by is_banner true or false and by
 * state 3 or 4. Each call takes only an Authorization header and returns the raw Response.
 */
package com.welvaria.photoeditor.screens.home.data.apiservices

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import unnamed.RemoteModel

interface ApiServices {
    /**
     * The leading slash makes Retrofit resolve these paths from the host root, dropping any path
     * segment of the base URL, unlike the relative paths in ApiInterfaces.
     */
    @GET("/photo-editor/v2/home-screen/?state=3&is_banner=true")
    suspend fun getBannerRemoteListItems_RELEASE(
        @Header("Authorization") authorization: String
    ): Response<ArrayList<RemoteModel>>

    @GET("/photo-editor/v2/home-screen/?state=3&is_banner=false")
    suspend fun getFeatureRemoteListItems_RELEASE(
        @Header("Authorization") authorization: String
    ): Response<ArrayList<RemoteModel>>


    /**
     * Same as the banner call above, with state=4 in place of state=3.
     */
    @GET("/photo-editor/v2/home-screen/?state=4&is_banner=true")
    suspend fun getBannerRemoteListItems_DEBUG(
        @Header("Authorization") authorization: String
    ): Response<ArrayList<RemoteModel>>

    @GET("/photo-editor/v2/home-screen/?state=4&is_banner=false")
    suspend fun getFeatureRemoteListItems_DEBUG(
        @Header("Authorization") authorization: String
    ): Response<ArrayList<RemoteModel>>

}
