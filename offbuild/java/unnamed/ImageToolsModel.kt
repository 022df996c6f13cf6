/*
 * Describes one edit option by id, name, drawable number and EditAction, with a fixed status, and
 * gives it value-based equality, hashing and text output over all five fields.
 */
package unnamed

class ImageToolsModel

(
    @JvmField val optionId: Int, @JvmField val optionName: String, @JvmField val optionDrawable: Int,
    @JvmField val optionType: EditAction
) {
    // Every instance gets status 1 and it is a val, so two models never differ here, yet it still
    // takes part in equals, hashCode and toString.
    @JvmField
    val optionStatus: Int = 1

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ImageToolsModel) return false

        val that = o

        if (optionId != that.optionId) return false
        if (optionName != that.optionName) return false
        if (optionDrawable != that.optionDrawable) return false
        if (optionStatus != that.optionStatus) return false
        return optionType == that.optionType
    }

    // Folds the same five fields that equals compares, each step multiplying by 31, so models that
    // are equal always hash equally.
    override fun hashCode(): Int {
        var result = optionId
        result = 31 * result + optionName.hashCode()
        result = 31 * result + optionDrawable
        result = 31 * result + EnumUnboxing.hash(optionStatus)
        result = 31 * result + optionType.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImageToolsModel(" +
                "optionId=" + optionId +
                ", optionName=" + optionName +
                ", optionDrawable=" + optionDrawable +
                ", optionStatus=" + OptionStatusNames.nameOf(optionStatus) +
                ", optionType=" + optionType +
                ')'
    }
}
