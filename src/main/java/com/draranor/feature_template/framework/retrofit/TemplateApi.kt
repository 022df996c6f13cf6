package com.draranor.feature_template.framework.retrofit

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import unnamed.Category
import unnamed.TemplateModel

/**
 * Retrofit service of the template module, on the host's Retrofit (TemplateLoader.authProvider
 * getState()). Both lists take the auth key the template repositories pass ("Token <key>", from
 * TemplateLoader.getAuth); the fixed state value is part of the path, like the other asset lists.
 */
interface TemplateApi {

    @GET("photo-editor/v2/template-categories/?state=3")
    suspend fun fetchAllCategories(
        @Header("Authorization") authKey: String
    ): Response<List<Category>>

    /**
     * The templates of one category, by the category's id.
     */
    @GET("photo-editor/v2/templates/?state=3&get_all_assets=1")
    suspend fun fetchTemplatesByCategory(
        @Header("Authorization") authKey: String,
        @Query("category") categoryId: Int
    ): Response<List<TemplateModel>>
}
