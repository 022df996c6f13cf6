/*
 * Serializable Gson model of a template that maps snake_case JSON keys to properties; uid is its
 * only mutable field.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TemplateModel(
    @SerializedName("uid")
    var uid: Int,

    @SerializedName("id")
    val id: Int,

    @SerializedName("category")
    val category: Int,

    @SerializedName("is_pro")
    val isPro: Boolean,

    @SerializedName("name")
    val name: String?,

    @SerializedName("assets_zip")
    val assetsZip: String?,

    @SerializedName("thumbnail")
    val thumbnail: String?,

    @SerializedName("thumbnail_width")
    val thumbnailWidth: Int,

    @SerializedName("thumbnail_height")
    val thumbnailHeight: Int,

    @SerializedName("version")
    val version: Int


    ): Serializable {

    /**
     * This replaces the data class toString. It labels fields with their JSON names, such as
     * is_pro and assets_zip, and prints the class as Template. A null string prints as "null".
     */
    override fun toString(): String {
        return "Template(uid=" + uid + ", id=" + id + ", category=" + category + ", is_pro=" + isPro +
                ", name=" + name + ", assets_zip=" + assetsZip + ", thumbnail=" + thumbnail +
                ", thumbnail_width=" + thumbnailWidth + ", thumbnail_height=" + thumbnailHeight +
                ", version=" + version + ")"
    }
}
