/*
 * Describes one layout entry: id, image id, pro flag, mutable selection.
 */
package unnamed

data class LayoutItemModel(
        val id: Int,
        val img: Int,
        var isSelected: Boolean,
        val isProFrame: Boolean,
) : ImageOptions(id)
