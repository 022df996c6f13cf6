package unnamed

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores a category's filter list as JSON text in the `filters` column.
 */
class FilterTypeConverter {
    val gson = Gson()

    @TypeConverter
    fun fromFilters(filters: List<FilterModel>): String = gson.toJson(filters)

    @TypeConverter
    fun toFilters(json: String): List<FilterModel> =
        gson.fromJson(json, object : TypeToken<List<FilterModel>>() {}.type)

    /**
     * One filter as JSON text.
     */
    class FilterAssetTypeConverter {
        val gson = Gson()

        @TypeConverter
        fun fromFilter(filter: FilterModel): String = gson.toJson(filter)

        @TypeConverter
        fun toFilter(json: String): FilterModel = gson.fromJson(json, FilterModel::class.java)
    }
}
