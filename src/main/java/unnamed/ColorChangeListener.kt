package unnamed

import com.draranor.photoeditor.views.views.blendviews.ColorSeekbar

/**
 * Overlay screen colour bar: the overlay layer takes the chosen hue.
 */
class ColorChangeListener(private val fragment: OverlayImageFragment) : ColorSeekbar.OnColorChangeListener {
    override fun onColorChange(index: Int, hue: Float, color: Int) {
        val blendView = fragment.binding!!.blendView
        blendView.hueDegree = hue
        blendView.blendingPaint.colorFilter = HueFilterFactory.create(hue)
        blendView.invalidate()
    }
}
