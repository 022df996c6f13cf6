package unnamed

/**
 * Told when the dialog that holds it is done, so the screen behind can close (ActivityFinisher).
 */
interface CutoutListener {
    fun finish()
}
