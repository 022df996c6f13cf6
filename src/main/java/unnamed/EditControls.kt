package unnamed

import android.widget.ImageView

/**
 * Playback-style controls; seekTo takes an Int position.
 */
interface EditControls {
    fun play()
    fun pause()
    fun stop()
    fun reset()
    fun next()
    fun previous()
    fun setSpeed(speed: Float)
    fun seekTo(position: Int)
    fun resume()
    fun release()
    fun clear()
    fun setFlags(shuffle: Boolean, repeat: Boolean)

    // The add-image tools panel (AddImageToolsFragment) also calls:

    /** The erase button: rubbing out starts (the panel shows the eraser's size). */
    fun onToolClicked()

    /** The panel's slider opened (true) or closed (false) from the opacity button. */
    fun showPadding(show: Boolean)

    /** Another photo to add; keepAspect and scaleType say how it takes the current place. */
    fun addImage(keepAspect: Boolean, scaleType: ImageView.ScaleType)

    /** The blend button: BlendModeValues.selected is the mode to use (false: normal). */
    fun showBlending(show: Boolean)

    fun showFilter()

    /** The collage host's photo-collage screen (the panel shows its button only there). */
    fun showCollageFragment()

    /** Removes the added photo at position (the panel's layoutPosition). */
    fun removeSticker(position: Int)
}
