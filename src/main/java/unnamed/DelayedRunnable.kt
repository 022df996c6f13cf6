package unnamed

/**
 * Runnable posted 200 ms after the fit tools list scrolled to a newly added item; the only kind
 * callers construct is 1.
 */
class DelayedRunnable(val kind: Int, val owner: Any) : Runnable {

    override fun run() {
        when (kind) {
            // kind 1; the only kind callers construct.
            else -> {
                val f = owner as FitToolsFragment
                f.selectLastItem()
            }
        }
    }
}
