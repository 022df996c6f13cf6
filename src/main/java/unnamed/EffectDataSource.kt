/*
 * Declares a suspending store for the editor's downloadable content lists. Nine content kinds each
 * have an apply method taking an array and a get method returning an array of the same element
 * type. The other operations take no arguments and return nothing, and the interface itself fixes
 * no order between any of the calls.
 */
package unnamed

/**
 * All members are suspend functions, so callers need a coroutine or another suspend function.
 */
interface EffectDataSource {
    suspend fun applyOverlays(value: Array<OverlayCategoryResponse>)
    suspend fun getOverlays(): Array<OverlayCategoryResponse>
    suspend fun applyStickers(value: Array<DripStickerCategoryResponse>)
    suspend fun getStickers(): Array<DripStickerCategoryResponse>
    suspend fun applyCutoutBackgrounds(value: Array<CutoutBackground>)
    suspend fun getCutoutBackgrounds(): Array<CutoutBackground>
    suspend fun applyEffects(value: Array<CategoryResponse>)
    suspend fun getEffects(): Array<CategoryResponse>
    suspend fun applyOverlayItems(value: Array<CategoryResponse2>)
    suspend fun getOverlayItems(): Array<CategoryResponse2>
    suspend fun applyShapes(value: Array<CutoutShapeCategory>)
    suspend fun getShapes(): Array<CutoutShapeCategory>
    suspend fun applyBgEffects(value: Array<DripBgCategoryResponse>)
    suspend fun getBgEffects(): Array<DripBgCategoryResponse>
    suspend fun applyStyles(value: Array<DripStyleCategoryResponse>)
    suspend fun getStyles(): Array<DripStyleCategoryResponse>
    suspend fun applyBackgroundCategories(value: Array<BackgroundEffectCategory>)
    suspend fun getBackgroundCategories(): Array<BackgroundEffectCategory>
    suspend fun saveState()
    suspend fun syncAll()
    suspend fun finish()
    suspend fun refreshCategories()
    suspend fun clearCache()
    suspend fun reload()
    suspend fun reset()
    suspend fun release()
    suspend fun invalidate()
}
