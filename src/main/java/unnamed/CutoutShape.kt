package unnamed

data class CutoutShape(
    private val modelId: Int,
    private val filePath: String,
    private val category: String?,
    private val isPro: Boolean,
    private val isNew: Boolean,
    private val version: Int,
    var isActive: Boolean
) : ModelItem(modelId) {

    /**
     * Here version comes before filePath; isNew and isActive both default to false.
     */
    constructor(
        modelId: Int,
        version: Int,
        filePath: String,
        category: String?,
        isPro: Boolean
    ) : this(modelId, filePath, category, isPro, false, version, false)
}
