/*
 * Value holder for an editor button's name, drawable id and tool type, with equality, hash and
 * text built from all three fields.
 */
package unnamed

class ButtonInfoModel(val name: String, val drawableId: Int, val buttonType: EditorToolType) {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ButtonInfoModel) return false

        if (this.name != other.name) return false
        if (this.drawableId != other.drawableId) return false
        if (this.buttonType != other.buttonType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // Uses the usual 31-multiplier mix, so a name hash h and a drawableId d give 31*h + d
        // here, wrapping on Int overflow.
        result = 31 * result + drawableId
        result = 31 * result + buttonType.hashCode()
        return result
    }

    override fun toString(): String {
        return "ButtonInfoModel(name=$name, drawableId=$drawableId, buttonType=$buttonType)"
    }

}
