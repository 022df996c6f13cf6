/*
 * Collage layout holding a remote id, an image int, a shape list and a border-shift flag that
 * defaults to true; CollageTemplate is another name for it.
 */
package unnamed

data class LayoutDesignModel @JvmOverloads constructor(
    @JvmField val remoteId: Int,
    @JvmField val image: Int,
    @JvmField val shapeInfo: ArrayList<ShapesDesignModel>,
    @JvmField val isBorderShift: Boolean = true
)

typealias CollageTemplate = LayoutDesignModel
