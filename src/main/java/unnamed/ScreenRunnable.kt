package unnamed

/**
 * Posted once the filter screen is set up; the only kind callers construct is 0. It measures the
 * curves once the screen is laid out.
 */
class ScreenRunnable(val owner: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // kind 0; the only kind callers construct.
            else -> {
                val f = owner as GpuFilterFragment
                f.initCurves()
            }
        }
    }
}
