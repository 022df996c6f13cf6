/*
 * Callback that receives an x and y offset as two floats.
 */
package unnamed

interface PositionListener {
    fun setOffset(offsetX: Float, offsetY: Float)
}
