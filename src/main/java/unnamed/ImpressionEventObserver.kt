package unnamed

import androidx.lifecycle.Observer

/**
 * Observer of the first impression tracker on the cutout screen; the only kind callers construct is 6.
 */
class ImpressionEventObserver(val kind: Int, val owner: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // kind 6; the only kind callers construct.
            else -> {
                val f = owner as CutoutScreenFragment
                f.onImpressionEvent(value)
            }
        }
    }
}
