package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 * The filter packs stored from the content server, one row per category.
 */
@Dao
interface FilterDao {
    @Insert
    fun insert(filter: Filter)

    @Query("SELECT * FROM Filter")
    fun getAllFilters(): List<Filter>

    @Query("DELETE FROM Filter")
    fun clear()
}
