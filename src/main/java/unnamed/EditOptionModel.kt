package unnamed

/**
 * optionId doubles as the ImpressionModel id. Status and sub-fragment visibility stay mutable.
 */
data class EditOptionModel(
    val optionId: Int,
    val optionName: String,
    val optionDrawable: Int,
    var optionStatus: OptionStatus = OptionStatus.ENABLED,
    val optionType: EditorOption,
    val hasSubFragment: Boolean = false,
    var showSubFragment: Boolean = false,
    val showNew: Boolean = false
) : ImpressionModel(optionId)
