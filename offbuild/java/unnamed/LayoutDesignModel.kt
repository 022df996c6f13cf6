package unnamed

data class LayoutDesignModel @JvmOverloads constructor(
    val remoteId: Int,
    val image: Int,
    val shapeInfo: ArrayList<CollageCell>,
    val isBorderShift: Boolean = true
)
