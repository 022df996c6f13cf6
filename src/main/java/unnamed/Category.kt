/*
 * Serializable category whose JSON field names come from @SerializedName; only uuid and isSelected
 * can change, and toString prints isPro and isSelected under their JSON names.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Category(
    @SerializedName("uuid") var uuid: Int, @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String, @SerializedName("version") val version: Long,
    @SerializedName("is_pro") val isPro: Boolean, @SerializedName("is_selected") var isSelected: Boolean
) : Serializable {

    override fun toString(): String {
        return "Category(uuid=$uuid, id=$id, name=$name, version=$version, is_pro=$isPro, is_selected=$isSelected)"
    }
}
