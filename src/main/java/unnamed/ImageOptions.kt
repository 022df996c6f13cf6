package unnamed

open class ImageOptions(
    var level: Int
) {
    var index: Int = -1
    /** The adapter's click listener, which a JSON copy of the item (a layout tap's event) leaves out. */
    @Transient
    var selectedItem: ItemsAdapter.OnItemClickListener? = null

    /**
     * Always 0.0, because this non-open val takes no constructor argument.
     */
    val ratio: Double = 0.0
}

typealias ImpressionModel = ImageOptions
