package unnamed

import androidx.lifecycle.Observer

/**
 * Observer of the second impression tracker on the cutout screen; the only kind callers construct is 9.
 */
class ObserverAdapter2(val kind: Int, val owner: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // kind 9; the only kind callers construct.
            else -> {
                val f = owner as CutoutScreenFragment
                f.onImpressionEvent(value)
            }
        }
    }
}
