package unnamed

import androidx.fragment.app.Fragment

/**
 * Lets an editor tool reach its host fragment and push brush, opacity, transform, lock and
 * visibility changes.
 */
interface EditorCallback {
    fun getHostFragment(): Fragment
    fun onFinish()
    fun onReset()
    fun onUndo()
    fun setBrushSize(size: Int)
    fun setOpacity(value: Float)
    fun setOffset(x: Float, y: Float)
    fun setScale(scale: Float)
    fun setLocked(locked: Boolean)
    fun setVisible(visible: Boolean)
    fun setEnabled(enabled: Boolean)
    fun setState(visible: Boolean, selected: Boolean)
    fun onSelect(listener: SelectionListener)

    /** The collage's Add tool: a photo to lay over the collage (only the collage screen acts). */
    fun onAddImage() {}
}
