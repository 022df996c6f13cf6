package unnamed

data class EffectCategoryModel(
    val categoryName: String,
    val numberOfModels: Int,
    val startingIndex: Int,
    var isActive: Boolean
) : ImageOptions(0) {

    /**
     * The category's name (categoryName), as the cutout screen reads it.
     */
    val name: String get() = categoryName

    /**
     * This constructor takes the count and start index first, then reorders them into the primary
     * constructor.
     */
    constructor(numberOfModels: Int, startingIndex: Int, categoryName: String, isActive: Boolean) :
            this(categoryName, numberOfModels, startingIndex, isActive)
}
