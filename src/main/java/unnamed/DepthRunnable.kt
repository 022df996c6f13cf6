package unnamed

/**
 * Posted on the filter view after its ratio changed; the only kind callers construct is 1. It
 * shows the source bitmap in the resized view.
 */
class DepthRunnable(val kind: Int, val owner: Any) : Runnable {

    override fun run() {
        when (kind) {
            // kind 1; the only kind callers construct.
            else -> {
                val f = owner as GpuFilterFragment
                f.showSourceBitmap()
            }
        }
    }
}
