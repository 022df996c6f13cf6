package unnamed

import java.io.Serializable

data class Category(
    @tj3("uuid") var uuid: Int, @tj3("id") val id: Int,
    @tj3("name") val name: String, @tj3("version") val version: Long,
    @tj3("is_pro") val isPro: Boolean, @tj3("is_selected") var isSelected: Boolean
) : Serializable {

    /**
     * Prints the serialized key names is_pro and is_selected instead of the property names.
     */
    override fun toString(): String {
        return "Category(uuid=$uuid, id=$id, name=$name, version=$version, is_pro=$isPro, is_selected=$isSelected)"
    }
}
