package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * The home screen's local copy of the server lists: banners (table home_screen_banner) and the
 * asset groups (table remote_model_db, features kept as JSON). A row with the same key replaces
 * the stored one.
 */
@Dao
interface HomeScreenDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBanners(banners: List<EffectItem2>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFeatures(models: List<RemoteModel>)

    @Query("SELECT * FROM home_screen_banner")
    suspend fun getBannerItems(): List<EffectItem2>

    @Query("SELECT * FROM remote_model_db")
    suspend fun getAllModels(): List<RemoteModel>
}
