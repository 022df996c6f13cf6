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
) : ImpressionModel(optionId)
