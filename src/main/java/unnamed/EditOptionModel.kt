package unnamed

/**
 * optionId doubles as the ImpressionModel id. Status and sub-fragment visibility stay mutable.
 * hasSubFragment marks a tool group (it opens a panel of tools), showNew the new tag.
 */
data class EditOptionModel(
    val optionId: Int,
    val optionName: String,
    val optionDrawable: Int,
    val optionType: EditTool,
    val hasSubFragment: Boolean = false,
    val showNew: Boolean = false,
    var optionStatus: OptionStatus = OptionStatus.ENABLED,
    var showSubFragment: Boolean = false
) : ImpressionModel(optionId) {
    /**
     * The form the template editor's tools strip builds its tools with: isNew and
     * showNewIndicators both show the new tag.
     */
    constructor(
        id: Int,
        name: String,
        type: EditTool,
        iconResId: Int,
        isNew: Boolean = false,
        showNewIndicators: Boolean = false
    ) : this(id, name, iconResId, type, showNew = isNew || showNewIndicators)
}
