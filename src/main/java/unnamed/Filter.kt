package unnamed

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * One category of filter packs as the content server sends it, and the row of the `Filter` table
 * that FilterDatabase keeps it in.
 */
@Entity(tableName = "Filter")
data class Filter(
    @SerializedName("category") val category: String?,
    @SerializedName("filters") val filters: List<FilterModel>
) {
    /**
     * This is not a constructor field, so equals, hashCode and copy leave it out.
     */
    @Ignore
    var selectedIndex: Int = 0

    @PrimaryKey(autoGenerate = true)
    var uuid: Int = 0
}
