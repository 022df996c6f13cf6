package unnamed

/**
 * The crop screen's ratios, width / height; "Original" (0) keeps the photo's own shape.
 */
object CropItemProvider {
    /**
     * The ratio at activeIndex starts active; an index outside the list makes none active.
     */
    fun getItems(activeIndex: Int): List<CropModel> {
        val items = listOf(
            CropModel("Original", 0f, false),
            CropModel("1:1", 1f, false),
            CropModel("4:5", 4f / 5f, false),
            CropModel("3:4", 3f / 4f, false),
            CropModel("2:3", 2f / 3f, false),
            CropModel("9:16", 9f / 16f, false),
            CropModel("16:9", 16f / 9f, false),
            CropModel("3:2", 3f / 2f, false),
            CropModel("4:3", 4f / 3f, false),
            CropModel("5:4", 5f / 4f, false)
        )
        items.getOrNull(activeIndex)?.isActive = true
        return items
    }
}
