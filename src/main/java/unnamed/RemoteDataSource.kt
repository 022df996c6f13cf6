package unnamed

/**
 * The effect lists' remote source: each call asks the content server for one list. A null result
 * means the request failed; a response carries the server's answer, successful or not.
 */
interface RemoteDataSource {
    suspend fun getAllBgEffects(): ApiResponse<ArrayList<BackgroundEffectCategoryResponse>?>?
    suspend fun getAllCutoutBackgrounds(): ApiResponse<List<CutoutCategoryResponse>?>?
    suspend fun getAllCutoutShapes(): ApiResponse<List<CutoutShapeCategory>?>?
    suspend fun getAllDripBGEffects(): ApiResponse<ArrayList<DripBgCategoryResponse>?>?
    suspend fun getAllDripStickerEffects(): ApiResponse<ArrayList<DripStickerCategoryResponse>?>?
    suspend fun getAllDripStyleEffects(): ApiResponse<ArrayList<DripStyleCategoryResponse>?>?
    suspend fun getAllLightFxEffects(): ApiResponse<ArrayList<LightFxCategoryResponse>?>?
    suspend fun getAllNeonEffects(): ApiResponse<ArrayList<CategoryResponse>?>?
    suspend fun getAllOverlayEffects(): ApiResponse<ArrayList<OverlayCategoryResponse>?>?
}
