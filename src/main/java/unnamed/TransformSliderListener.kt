package unnamed

import kotlin.math.abs

/**
 * The transform screen's slider (-30 to 30). Perspective X (mode 1) pulls in the right edge for a
 * positive value and the left edge for a negative one, perspective Y (mode 2) the top or the
 * bottom edge, by up to a quarter of the photo's width or height at 30. Rotate (mode 3) turns the
 * photo by the value in degrees (zooming so that no corner shows). Each mode keeps its value
 * (pivotX, pivotY, angle), which its tab puts back on the slider.
 */
class TransformSliderListener(private val fragment: TransformImageFragment) : OnSliderChangeListener {

    override fun onValueChanged(value: Float, fromUser: Boolean) {
        val view = fragment.binding!!.transformView
        // The corners exist only once the photo is shown.
        if (view.bitmap == null) return
        when (fragment.mode) {
            1 -> {
                fragment.pivotX = value
                val delta = abs(value) / 30f * view.bitmapWidth / 4f
                // The other edge goes back first, so only one side is pulled in at a time.
                view.moveCorner(0f, if (value >= 0) 2 else 1)
                view.moveCorner(delta, if (value >= 0) 1 else 2)
                view.updatePoints()
                view.updateMatrix()
            }
            2 -> {
                fragment.pivotY = value
                val delta = abs(value) / 30f * view.bitmapHeight / 4f
                view.moveCorner(0f, if (value >= 0) 4 else 3)
                view.moveCorner(delta, if (value >= 0) 3 else 4)
                view.updatePoints()
                view.updateMatrix()
            }
            3 -> {
                fragment.angle = value
                view.setAffineTransform(value)
            }
        }
    }
}
