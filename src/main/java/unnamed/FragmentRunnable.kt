package unnamed

/**
 * Runnable posted after the bubble text preview took its new size; the only kind callers construct
 * is 1.
 */
class FragmentRunnable(val kind: Int, val owner: Any) : Runnable {

    override fun run() {
        when (kind) {
            // kind 1; the only kind callers construct.
            else -> {
                val f = owner as BubbleTextFragment
                f.fitTextToPreview()
            }
        }
    }
}
