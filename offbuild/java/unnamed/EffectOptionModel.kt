package unnamed

data class EffectOptionModel(
    val optionId: Int,
    val optionName: String,
    val optionDrawable: Int,
    val optionType: Int,
    val showNew: Boolean
) : ImageOptions(optionId) {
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
