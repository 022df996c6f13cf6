package unnamed

/**
 * Size, top-left corner and centre of an image rectangle, taken when the rectangle was last
 * rebuilt. The pinch zoom compares the current width against width here.
 */
data class RectInfoModel(
    var width: Float,
    var height: Float,
    var left: Float,
    var top: Float,
    var centerX: Float,
    var centerY: Float
)
