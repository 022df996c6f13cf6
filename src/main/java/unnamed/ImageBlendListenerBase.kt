package unnamed

/**
 * Follows the moves of a ScalingImageView, so a view drawn over the photo (strokes, blend layer,
 * mask) stays on it. A gesture is onGestureStart, any number of onPan/onScale steps, then
 * onGestureEnd; listeners put back their saved matrix at the start and save it at the end.
 */
interface ImageBlendListenerBase {

    fun onGestureStart()

    fun onGestureEnd()

    /** The photo moved by dx, dy view pixels since the last step. */
    fun onPan(dx: Float, dy: Float)

    /** The photo was zoomed by scale (e.g. 1.1 = 10 % larger) about focusX, focusY. */
    fun onScale(scale: Float, focusX: Float, focusY: Float)

    /** The photo was fitted anew in the view; imageMatrix holds the fitted matrix. */
    fun onImageLaidOut()
}
