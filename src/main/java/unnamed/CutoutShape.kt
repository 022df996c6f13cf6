/*
 * Describes a cutout shape model. The secondary constructor takes version before the path and sets
 * both isNew and isActive to false, and isPremium simply mirrors isPro.
 */
package unnamed

data class CutoutShape(
    val modelId: Int,
    val filePath: String,
    val category: String?,
    val isPro: Boolean,
    val isNew: Boolean,
    private val version: Int,
    var isActive: Boolean
) : ModelItem(modelId) {

    /**
     * Pro shapes stay locked unless unlocked or subscribed.
     */
    val isPremium: Boolean get() = isPro

    constructor(
        modelId: Int,
        version: Int,
        filePath: String,
        category: String?,
        isPro: Boolean
    ) : this(modelId, filePath, category, isPro, false, version, false)
}
