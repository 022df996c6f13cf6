package unnamed

import retrofit2.Response

/**
 * The effect lists' remote source: each call asks the content server for one list. A null result
 * means the request failed; a response carries the server's answer, successful or not.
 */
interface RemoteDataSource {
    suspend fun getAllBgEffects(): Response<ArrayList<BackgroundEffectCategoryResponse>?>?
    suspend fun getAllCutoutBackgrounds(): Response<List<CutoutCategoryResponse>?>?
    suspend fun getAllCutoutShapes(): Response<List<CutoutShapeCategory>?>?
    suspend fun getAllDripBGEffects(): Response<ArrayList<DripBgCategoryResponse>?>?
    suspend fun getAllDripStickerEffects(): Response<ArrayList<DripStickerCategoryResponse>?>?
    suspend fun getAllDripStyleEffects(): Response<ArrayList<DripStyleCategoryResponse>?>?
    suspend fun getAllLightFxEffects(): Response<ArrayList<LightFxCategoryResponse>?>?
    suspend fun getAllNeonEffects(): Response<ArrayList<CategoryResponse>?>?
    suspend fun getAllOverlayEffects(): Response<ArrayList<OverlayCategoryResponse>?>?
}
