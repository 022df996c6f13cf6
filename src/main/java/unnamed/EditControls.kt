package unnamed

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
}
