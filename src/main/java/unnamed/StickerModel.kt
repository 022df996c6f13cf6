/*
 * Sticker entry that passes remoteId to ImageOptions, with equality, hash and text built from all
 * five fields.
 */
package unnamed

class StickerModel(
    val remoteId: Int,
    val gridSpanCnt: Int,
    val thumbnail: String?,
    val pkgName: String?,
    val stickerPath: String?
) : ImageOptions(remoteId) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StickerModel) return false

        if (this.remoteId != other.remoteId) return false
        if (this.thumbnail != other.thumbnail) return false
        if (this.pkgName != other.pkgName) return false
        if (this.stickerPath != other.stickerPath) return false
        // gridSpanCnt is part of equality, so two models that differ only in span count are not
        // equal.
        if (this.gridSpanCnt != other.gridSpanCnt) return false

        return true
    }

    override fun hashCode(): Int {
        var result = remoteId
        // A null string adds 0. For example, remoteId 7 with a null thumbnail gives 31*7 + 0 = 217
        // before pkgName is mixed in.
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        result = 31 * result + (pkgName?.hashCode() ?: 0)
        result = 31 * result + (stickerPath?.hashCode() ?: 0)
        result = 31 * result + gridSpanCnt
        return result
    }

    override fun toString(): String {
        return "StickerModel(remoteId=$remoteId, thumbnail=$thumbnail, pkgName=$pkgName, stickerPath=$stickerPath, gridSpanCnt=$gridSpanCnt)"
    }

}
