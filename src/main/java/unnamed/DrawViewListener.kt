package unnamed

/**
 * What a paint view (CustomPaintView, MosaicPaintView) tells its screen: whether its drawing
 * history holds any stroke, so the screen can switch its buttons (apply, unlock) accordingly.
 */
interface DrawViewListener {
    fun onStackChanged(hasSteps: Boolean)
}
