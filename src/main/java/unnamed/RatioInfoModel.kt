package unnamed

/**
 * One canvas ratio of the collage, width to height (e.g. 4 to 5), with its label and icon.
 */
data class RatioInfoModel(
    val name: String,
    val drawableId: Int,
    val width: Float,
    val height: Float,
    val isSelected: Boolean = false
) {
    fun withSelected(selected: Boolean): RatioInfoModel = copy(isSelected = selected)
}
