package unnamed

/**
 * Sizes in pixels of the touch handles drawn on collage cells, stickers, text items and added
 * images.
 */
object HandleSizes {
    /** Half the short side of a collage border handle. */
    const val HANDLE_SIZE: Int = 20

    /** Radius of the corner icons (delete, scale, edit) of a text item. */
    const val iconRadius: Int = 30

    /** Radius of the centre circle of a text item. */
    const val circleRadius: Int = 15

    /** Side of the corner handles of an added image. */
    const val cornerHandleSize: Int = 40

    /** Side of the edge handles of an added image. */
    const val sideHandleSize: Int = 30

    /** Longest side a new sticker is fitted to when it is scaled to fit. */
    const val stickerSize: Float = 400f
}
