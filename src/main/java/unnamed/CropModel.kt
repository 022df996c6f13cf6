/*
 * Crop ratio option. The public constructor always leaves the sample image URL null, and isActive
 * is mutable so that selection can toggle it.
 */
package unnamed

data class CropModel private constructor(
    val modelName: String,
    val modelRatio: Float,
    var isActive: Boolean,
    val modelSampleImgUrl: String?,
    val modelDrawable: Int?
) : BaseRemoteModel() {
    constructor(
        modelName: String,
        modelRatio: Float,
        isActive: Boolean,
        modelDrawable: Int? = null
    ) : this(modelName, modelRatio, isActive, null, modelDrawable)
}
