/*
 * Implements PathDrawer around a nullable canvas field, but every override, setCanvas included,
 * throws NullPointerException at once and never touches that field.
 */
package unnamed

import android.graphics.Canvas

class CanvasRenderer : PathDrawer {

    @JvmField
    var canvas: Canvas? = null

    override fun drawSegment(paint: Paint, currentSegment: Int) {
        throw NullPointerException()
    }

    override fun clearCanvas() {
        throw NullPointerException()
    }

    override fun restoreState() {
        throw NullPointerException()
    }

    override fun setCanvas(canvas: Canvas) {
        throw NullPointerException()
    }
}
