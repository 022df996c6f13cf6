package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 * Access to DoubleExposureDatabase: the blend list is stored as its categories, one row per
 * category with the category's blend images as JSON. The list is refreshed by deleting all rows and
 * inserting the new categories; the read returns every row in insertion order. BlendDao_Impl is the
 * implementation.
 */
@Dao
interface BlendDao {

    @Insert
    suspend fun insertBlends(vararg collection: BlendCategoryResponse)

    @Query("DELETE FROM Blend")
    suspend fun deleteBlends()

    @Query("SELECT * FROM Blend")
    suspend fun getBlends(): List<BlendCategoryResponse>
}

/** DoubleExposureDatabase's name for the DAO. */
typealias DoubleExposureDao = BlendDao
