/*
 * A PathDrawer in which reset, moveTo, close and drawRect each throw
 * UnsupportedOperationException.
 */
package unnamed

class UnsupportedDrawCommands : PathDrawer {
    override fun reset() {
        throw UnsupportedOperationException()
    }

    override fun moveTo(x: Float, y: Float) {
        throw UnsupportedOperationException()
    }

    override fun close() {
        throw UnsupportedOperationException()
    }

    override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: PathPaint) {
        throw UnsupportedOperationException()
    }
}
