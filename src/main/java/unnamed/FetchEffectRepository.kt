package unnamed

/**
 * Brings one effect list at a time from the content server into EffectDatabase (see
 * FetchEffectRepositoryImpl).
 */
interface FetchEffectRepository {
    suspend fun fetchAllBgEffectModels()
    suspend fun fetchAllCutoutBackgrounds()
    suspend fun fetchAllCutoutShapes()
    suspend fun fetchAllDripBGModels()
    suspend fun fetchAllDripStickerModels()
    suspend fun fetchAllDripStyleModels()
    suspend fun fetchAllLightFxModels()
    suspend fun fetchAllNeonModels()
    suspend fun fetchAllOverlayModels()
}
