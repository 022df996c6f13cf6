package unnamed

import com.draranor.photoeditor.views.views.blendviews.ColorSeekbar

/**
 * Light fx colour bar: the light layer takes the chosen hue.
 */
class OnColorChangeHandler(private val fragment: LightfxImageFragment) : ColorSeekbar.OnColorChangeListener {
    override fun onColorChange(index: Int, hue: Float, color: Int) {
        val blendView = fragment.binding!!.blendView
        blendView.hueDegree = hue
        blendView.blendingPaint.colorFilter = HueFilterFactory.create(hue)
        blendView.invalidate()
    }
}
