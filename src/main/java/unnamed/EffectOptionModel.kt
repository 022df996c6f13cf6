package unnamed

data class EffectOptionModel(
    val optionId: Int,
    val optionName: String,
    val optionDrawable: Int,
    val optionType: Int,
    val showNew: Boolean
) : ImageOptions(optionId) {
    /** The analytics code of the effect's screen, sent when it is tapped. */
    var eventCode: Int = optionId

    /**
     * showNew defaults to false. optionId is also passed to ImageOptions as its id.
     */
    constructor(
        optionId: Int,
        optionName: String,
        optionDrawable: Int,
        optionType: Int
    ) : this(optionId, optionName, optionDrawable, optionType, false)
}
