/*
 * Drawing target contract in which drawRectF splits a FloatRect into drawRect's four edges, so
 * implementers need not override it.
 */
package unnamed

interface PathDrawer {
    open fun close()
    open fun drawRect(l: Float, t: Float, r: Float, b: Float, paint: CanvasPaint)
    open fun drawRectF(r: FloatRect, paint: CanvasPaint) {
        drawRect(r.left, r.top, r.right, r.bottom, paint)
    }

    open fun moveTo(x: Float, y: Float)
    fun reset()
}
