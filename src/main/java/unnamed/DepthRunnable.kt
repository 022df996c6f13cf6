package unnamed

/**
 * Posted on the filter view after its size changed; the only kind callers construct is 1. It rebuilds the
 * curves for the new size and renders again.
 */
class DepthRunnable(val kind: Int, val owner: Any) : Runnable {

    override fun run() {
        when (kind) {
            // kind 1; the only kind callers construct.
            else -> {
                val f = owner as GpuFilterFragment
                GpuFilterFragment.updateCurveSize(f)
            }
        }
    }
}
