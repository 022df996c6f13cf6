/*
 * Gson model of one remote asset: each annotated key fills its property, while the two callback
 * slots are marked transient, so Gson neither reads nor writes them.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class AssetRemoteModel(
    @SerializedName("id")
    val id: Int = -1,
    @SerializedName("feature_type")
    val type: Int = -1,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("animation_json")
    val animation: String? = null,
    @SerializedName("cutout")
    private val cutout: String? = null,
    @SerializedName("fit")
    private val fit: String? = null,
    @SerializedName("font_package")
    private val font_package: String? = null,
    @SerializedName("sticker_package")
    private val sticker_package: String? = null,
    @SerializedName("assets_ids")
    private val idList: ArrayList<Int> = arrayListOf(),
    @Transient
    var onSelectItem: ((AssetRemoteModel) -> Unit)? = null
) : BaseRemoteModel() {
    /**
     * Declared in the body, so the data-class equals, hashCode, toString and copy leave it out,
     * unlike onSelectItem; a copy starts with it null.
     */
    @Transient
    var adapterHolder: ItemAdapter.ItemClickListener? = null

    fun bindHolder(holder: ItemAdapter.ItemClickListener) {
        adapterHolder = holder
    }
}
