/*
 * Gson model of a titled group with a ratio and a list of AssetRemoteModel features. Equality and
 * hash both use title, ratio and the whole list.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import unnamed.ItemAdapter.ItemClickListener

class RemoteModel(
    @field:SerializedName("title") val title: String,
    @field:SerializedName("ratio") val ratio: Int,
    @field:SerializedName("features") val features: ArrayList<AssetRemoteModel>
) : BaseRemoteModel() {
    /**
     * The no-argument constructor gives an empty title, ratio 1 and five default AssetRemoteModel
     * entries.
     */
    constructor() : this("", 1, arrayListOf(
        AssetRemoteModel(),
        AssetRemoteModel(),
        AssetRemoteModel(),
        AssetRemoteModel(),
        AssetRemoteModel()
    ))
        fun onBindEvent(listener: ItemClickListener) {

        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteModel) return false
        if (title != other.title) return false
        if (ratio != other.ratio) return false
        // List equality compares elements in order, so the same features in another order compare
        // unequal.
        if (features != other.features) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + ratio
        result = 31 * result + features.hashCode()
        return result
    }

    override fun toString(): String {
        return "RemoteModel(title=$title, ratio=$ratio, features=$features)"
    }
}
