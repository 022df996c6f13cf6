package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 * Access to EffectDatabase: each of the nine effect lists is stored as its categories, one row per
 * category with the category's items as JSON. A list is refreshed by deleting all its rows and
 * inserting the new categories; reads return every row in insertion order. EffectDaoImpl is the
 * implementation (what Room's compiler makes from these annotations).
 */
@Dao
interface MediaProcessingCallbacks {

    @Insert
    suspend fun insertLightFx(vararg collection: CategoryResponse2)

    @Insert
    suspend fun insertOverlays(vararg collection: OverlayCategoryResponse)

    @Insert
    suspend fun insertNeons(vararg collection: CategoryResponse)

    @Insert
    suspend fun insertDripStyles(vararg collection: DripStyleCategoryResponse)

    @Insert
    suspend fun insertDripBgs(vararg collection: DripBGCategoryResponse)

    @Insert
    suspend fun insertDripStickers(vararg collection: DripStickerCategoryResponse)

    @Insert
    suspend fun insertBgEffects(vararg collection: BackgroundEffectCategoryResponse)

    @Insert
    suspend fun insertCutoutBgs(vararg collection: CutoutBackground)

    @Insert
    suspend fun insertCutoutShapes(vararg collection: CutoutShapeCategory)

    @Query("DELETE FROM LightFx")
    suspend fun deleteLightFx()

    @Query("DELETE FROM Overlay")
    suspend fun deleteOverlays()

    @Query("DELETE FROM Neon")
    suspend fun deleteNeons()

    @Query("DELETE FROM DripStyle")
    suspend fun deleteDripStyles()

    @Query("DELETE FROM DripBG")
    suspend fun deleteDripBgs()

    @Query("DELETE FROM DripSticker")
    suspend fun deleteDripStickers()

    @Query("DELETE FROM BgEffect")
    suspend fun deleteBgEffects()

    @Query("DELETE FROM CutoutBG")
    suspend fun deleteCutoutBgs()

    @Query("DELETE FROM CutoutShapes")
    suspend fun deleteCutoutShapes()

    @Query("SELECT * FROM LightFX")
    suspend fun getLightFx(): List<CategoryResponse2>

    @Query("SELECT * FROM Overlay")
    suspend fun getOverlays(): List<OverlayCategoryResponse>

    @Query("SELECT * FROM Neon")
    suspend fun getNeons(): List<CategoryResponse>

    @Query("SELECT * FROM DripStyle")
    suspend fun getDripStyles(): List<DripStyleCategoryResponse>

    @Query("SELECT * FROM DripBG")
    suspend fun getDripBgs(): List<DripBGCategoryResponse>

    @Query("SELECT * FROM DripSticker")
    suspend fun getDripStickers(): List<DripStickerCategoryResponse>

    @Query("SELECT * FROM BgEffect")
    suspend fun getBgEffects(): List<BackgroundEffectCategoryResponse>

    @Query("SELECT * FROM CutoutBG")
    suspend fun getCutoutBgs(): List<CutoutBackground>

    @Query("SELECT * FROM CutoutShapes")
    suspend fun getCutoutShapes(): List<CutoutShapeCategory>
}
