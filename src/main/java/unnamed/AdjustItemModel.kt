/*
 * Model for one adjustment option that passes remoteId to ImageOptions and adds a mutable
 * optionStatus flag. equals and hashCode use all six fields, optionStatus included, so toggling
 * the flag changes both equality and hash.
 */
package unnamed

class AdjustItemModel(
    val optionId: Int,
    val remoteId: Int,
    val optionName: String?,
    val optionDrawable: Int?,
    val adjustType: Int,
) : ImageOptions(remoteId) {
    /**
     * Not a constructor parameter, so it starts false. Changing it while the object sits in a
     * hashed set or map makes that entry unreachable.
     */
    var optionStatus: Boolean = false
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdjustItemModel) return false
        if (optionId != other.optionId) return false
        if (remoteId != other.remoteId) return false
        if (optionName != other.optionName) return false
        if (optionDrawable != other.optionDrawable) return false
        if (optionStatus != other.optionStatus) return false
        if (adjustType != other.adjustType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = optionId
        result = 31 * result + remoteId
        // A null name or drawable hashes as 0.
        result = 31 * result + (optionName?.hashCode() ?: 0)
        result = 31 * result + (optionDrawable?.hashCode() ?: 0)
        // true contributes 1 and false contributes 0.
        result = 31 * result + (if (optionStatus) 1 else 0)
        result = 31 * result + adjustType
        return result
    }

    /**
     * adjustType prints as the raw Int (1 brightness ... 14 tint).
     */
    override fun toString(): String =
        "AdjustItemModel(optionId=${optionId}, remoteId=${remoteId}, optionName=${optionName}, optionDrawable=${optionDrawable}, optionStatus=${optionStatus}, adjustType=${adjustType})"
}
