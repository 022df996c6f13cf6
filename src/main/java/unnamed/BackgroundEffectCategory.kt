package unnamed

/**
 * A background effect category with its effects; the screen shows one page per category.
 */
data class BackgroundEffectCategory(
    val category: String,
    val items: ArrayList<CutoutItem>?
)
